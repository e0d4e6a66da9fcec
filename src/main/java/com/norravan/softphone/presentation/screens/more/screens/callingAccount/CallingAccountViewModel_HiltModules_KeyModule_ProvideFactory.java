/*
 * Presents the CallingAccountViewModel key string as a Dagger Factory. Both get and the static
 * provide read KeyModule.provide and pass the result through checkNotNullFromProvides, which
 * throws instead of returning null.
 */
package com.norravan.softphone.presentation.screens.more.screens.callingAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallingAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CallingAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CallingAccountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates this nested holder, and with it the single shared factory, on the first create
   * call; the factory keeps no state, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final CallingAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallingAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
