/*
 * Supplies the TelephonyViewModel key string from KeyModule.provide(), rejecting a null result
 * with an error, through one shared factory instance.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TelephonyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TelephonyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TelephonyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created lazily, the first time create() loads this holder class.
   */
  private static final class InstanceHolder {
    private static final TelephonyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TelephonyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
