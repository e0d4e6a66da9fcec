/*
 * Supplies the SipViewModel key string from KeyModule.provide() as a Dagger Factory. create()
 * always returns one shared instance, made when InstanceHolder is first loaded, and provide()
 * throws if the module method returns null.
 */
package com.norravan.softphone.viewModel.sip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SipViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
