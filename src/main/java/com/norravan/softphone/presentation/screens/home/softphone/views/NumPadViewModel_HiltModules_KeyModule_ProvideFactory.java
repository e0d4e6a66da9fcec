/*
 * Serves the NumPadViewModel key string from KeyModule through an injectable factory; get
 * delegates to the static provide, which rejects a null result.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NumPadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same stateless instance, which the holder class creates once on first
   * access.
   */
  public static NumPadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NumPadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NumPadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NumPadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
