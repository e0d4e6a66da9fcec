/*
 * Wraps KeyModule.provide() as a stateless Factory of String, where get() forwards to provide(),
 * which throws instead of returning null.
 */
package com.norravan.softphone.presentation.screens.esia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EsiaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EsiaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EsiaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily creates the one shared factory the first time create() touches this class; JVM class
   * initialization runs it only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final EsiaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EsiaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
