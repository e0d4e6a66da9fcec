/*
 * Builds ReceivedCookiesInterceptor objects for Dagger from an AuthDataStore provider, the same
 * dependency type the cookie-adding interceptor's factory takes. create stores the provider, get
 * resolves it on each call, and newInstance performs the actual construction.
 */
package com.norravan.softphone.data.cookie;

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceivedCookiesInterceptor_Factory implements Factory<ReceivedCookiesInterceptor> {
    private final Provider<AuthDataStore> authDataStoreProvider;

    public ReceivedCookiesInterceptor_Factory(Provider<AuthDataStore> provider) {
        this.authDataStoreProvider = provider;
    }

    @Override
    public ReceivedCookiesInterceptor get() {
        // Each call resolves the store anew and constructs a fresh interceptor; whether the store
        // itself is shared depends on how its binding is provided.
        return newInstance(this.authDataStoreProvider.get());
    }

    public static ReceivedCookiesInterceptor_Factory create(Provider<AuthDataStore> provider) {
        return new ReceivedCookiesInterceptor_Factory(provider);
    }

    public static ReceivedCookiesInterceptor newInstance(AuthDataStore authDataStore) {
        return new ReceivedCookiesInterceptor(authDataStore);
    }
}
