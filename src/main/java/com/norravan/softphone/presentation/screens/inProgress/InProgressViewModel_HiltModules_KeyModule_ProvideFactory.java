/*
 * Provides the InProgressViewModel key string from KeyModule as an injectable factory; get and
 * provide return it after a non-null check.
 */
package com.norravan.softphone.presentation.screens.inProgress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Hands out one shared, stateless instance that the JVM creates once, when the holder class is
   * first used.
   */
  public static InProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InProgressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InProgressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
