/*
 * Exposes the AdditionallyViewModel key string as a Factory<String>, reusing a single instance
 * that InstanceHolder creates lazily the first time create() is called.
 */
package com.norravan.softphone.presentation.screens.more.screens.additionally;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdditionallyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdditionallyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps KeyModule.provide() in a null check that throws if it returns null, which the constant
    // string means it never does.
    return Preconditions.checkNotNullFromProvides(AdditionallyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AdditionallyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdditionallyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
