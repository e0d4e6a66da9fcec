/*
 * Builds SipCoreManager objects from a linphone Core and an Android Context, both fetched through
 * providers. get() resolves the core first and the context second, then passes them to newInstance
 * in that order. Each call constructs a new SipCoreManager, and the factory holds no instance of
 * it.
 */
package com.norravan.softphone.data.services.sip;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.linphone.core.Core;

public final class SipCoreManager_Factory implements Factory<SipCoreManager> {
  private final Provider<Core> coreProvider;

  private final Provider<Context> contextProvider;

  public SipCoreManager_Factory(Provider<Core> coreProvider, Provider<Context> contextProvider) {
    this.coreProvider = coreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SipCoreManager get() {
    return newInstance(coreProvider.get(), contextProvider.get());
  }

  public static SipCoreManager_Factory create(Provider<Core> coreProvider,
      Provider<Context> contextProvider) {
    return new SipCoreManager_Factory(coreProvider, contextProvider);
  }

  public static SipCoreManager newInstance(Core core, Context context) {
    return new SipCoreManager(core, context);
  }
}
