/*
 * Exposes RoamingCalcViewModel's key string as a Dagger Factory. Both get() and provide() delegate
 * to KeyModule.provide(), and create() hands out a single shared instance.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoamingCalcViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RoamingCalcViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RoamingCalcViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when this nested class is first touched, which the JVM does once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final RoamingCalcViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoamingCalcViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
