/*
 * Builds SipDataStoreImpl objects for Dagger from a Context provider and an EncryptionUtil
 * provider. create stores both, and get resolves them in that order and passes them to
 * newInstance, which calls the constructor taking context first and EncryptionUtil second.
 */
package com.norravan.softphone.data.local.dataStore.sipDataStore;

import android.content.Context;

import com.norravan.softphone.utils.EncryptionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SipDataStoreImpl_Factory implements Factory<SipDataStoreImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<EncryptionUtil> encryptionUtilProvider;

    public SipDataStoreImpl_Factory(Provider<Context> provider, Provider<EncryptionUtil> provider2) {
        this.contextProvider = provider;
        this.encryptionUtilProvider = provider2;
    }

    @Override
    public SipDataStoreImpl get() {
        // Both providers are queried on every call, so each get produces a separate
        // SipDataStoreImpl. Swapping the two arguments here would not compile, because their types
        // differ.
        return newInstance(this.contextProvider.get(), this.encryptionUtilProvider.get());
    }

    public static SipDataStoreImpl_Factory create(Provider<Context> provider, Provider<EncryptionUtil> provider2) {
        return new SipDataStoreImpl_Factory(provider, provider2);
    }

    public static SipDataStoreImpl newInstance(Context context, EncryptionUtil encryptionUtil) {
        return new SipDataStoreImpl(context, encryptionUtil);
    }
}
