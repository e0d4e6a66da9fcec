/*
 * Supplies SipAccountsToMapWithFormattedOutboundDidsUseCase, which needs no dependencies, so one
 * shared factory object serves every caller.
 */
package com.norravan.softphone.domain.useCase.sip;

import dagger.internal.Factory;

public final class SipAccountsToMapWithFormattedOutboundDidsUseCase_Factory implements Factory<SipAccountsToMapWithFormattedOutboundDidsUseCase> {
  @Override
  public SipAccountsToMapWithFormattedOutboundDidsUseCase get() {
    // Still makes a new use case per call; only the factory is shared.
    return newInstance();
  }

  public static SipAccountsToMapWithFormattedOutboundDidsUseCase_Factory create() {
    // The JVM initialises the holder class, and so its instance, once, on first use here.
    return InstanceHolder.INSTANCE;
  }

  public static SipAccountsToMapWithFormattedOutboundDidsUseCase newInstance() {
    return new SipAccountsToMapWithFormattedOutboundDidsUseCase();
  }

  private static final class InstanceHolder {
    private static final SipAccountsToMapWithFormattedOutboundDidsUseCase_Factory INSTANCE = new SipAccountsToMapWithFormattedOutboundDidsUseCase_Factory();
  }
}
