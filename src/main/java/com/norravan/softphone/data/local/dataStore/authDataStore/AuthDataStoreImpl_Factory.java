/*
 * Builds AuthDataStoreImpl objects for Dagger from two providers, a Context and an EncryptionUtil.
 * create keeps both providers, and get resolves them and forwards the results to newInstance,
 * which calls the two-argument constructor.
 */
package com.norravan.softphone.data.local.dataStore.authDataStore;

import android.content.Context;

import com.norravan.softphone.utils.EncryptionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthDataStoreImpl_Factory implements Factory<AuthDataStoreImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<EncryptionUtil> encryptionUtilProvider;

    public AuthDataStoreImpl_Factory(Provider<Context> provider, Provider<EncryptionUtil> provider2) {
        this.contextProvider = provider;
        this.encryptionUtilProvider = provider2;
    }

    @Override
    public AuthDataStoreImpl get() {
        // Java evaluates arguments left to right, so the context is resolved before the encryption
        // utility, matching the constructor's parameter order of context then EncryptionUtil.
        return newInstance(this.contextProvider.get(), this.encryptionUtilProvider.get());
    }

    public static AuthDataStoreImpl_Factory create(Provider<Context> provider, Provider<EncryptionUtil> provider2) {
        return new AuthDataStoreImpl_Factory(provider, provider2);
    }

    public static AuthDataStoreImpl newInstance(Context context, EncryptionUtil encryptionUtil) {
        return new AuthDataStoreImpl(context, encryptionUtil);
    }
}
