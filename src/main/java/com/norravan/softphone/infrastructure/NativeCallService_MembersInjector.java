/*
 * Fills the sipCoreManager field of a NativeCallService from a Dagger Provider. The constructor or
 * create stores the provider. Each injectMembers call then fetches one instance and writes it
 * through the static setter.
 */
package com.norravan.softphone.infrastructure;

import com.norravan.softphone.data.services.sip.SipCoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeCallService_MembersInjector implements MembersInjector<NativeCallService> {
  private final Provider<SipCoreManager> sipCoreManagerProvider;

  public NativeCallService_MembersInjector(Provider<SipCoreManager> sipCoreManagerProvider) {
    this.sipCoreManagerProvider = sipCoreManagerProvider;
  }

  public static MembersInjector<NativeCallService> create(
      Provider<SipCoreManager> sipCoreManagerProvider) {
    return new NativeCallService_MembersInjector(sipCoreManagerProvider);
  }

  @Override
  public void injectMembers(NativeCallService instance) {
    // Calls get on every injection rather than caching a value here, so the scope of the provider
    // decides whether the instance is shared or new.
    injectSipCoreManager(instance, sipCoreManagerProvider.get());
  }

  public static void injectSipCoreManager(NativeCallService instance,
      SipCoreManager sipCoreManager) {
    instance.sipCoreManager = sipCoreManager;
  }
}
