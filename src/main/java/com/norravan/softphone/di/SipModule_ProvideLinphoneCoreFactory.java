/*
 * Supplies the linphone Core by passing a Context to SipModule.provideLinphoneCore. get() fetches
 * the context from its provider each time and delegates to the static helper. Core is the same
 * type that SipCoreManager_Factory asks its core provider for.
 */
package com.norravan.softphone.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.linphone.core.Core;

public final class SipModule_ProvideLinphoneCoreFactory implements Factory<Core> {
  private final SipModule module;

  private final Provider<Context> contextProvider;

  public SipModule_ProvideLinphoneCoreFactory(SipModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Core get() {
    return provideLinphoneCore(module, contextProvider.get());
  }

  public static SipModule_ProvideLinphoneCoreFactory create(SipModule module,
      Provider<Context> contextProvider) {
    return new SipModule_ProvideLinphoneCoreFactory(module, contextProvider);
  }

  public static Core provideLinphoneCore(SipModule instance, Context context) {
    // A null Core from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLinphoneCore(context));
  }
}
