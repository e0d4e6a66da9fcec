/*
 * Builds AddCookiesInterceptor objects for Dagger from an AuthDataStore provider. create wraps the
 * provider, get resolves it and hands the store to newInstance, and newInstance builds the
 * interceptor directly when a store is already at hand.
 */
package com.norravan.softphone.data.cookie;

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCookiesInterceptor_Factory implements Factory<AddCookiesInterceptor> {
    private final Provider<AuthDataStore> authDataStoreProvider;

    public AddCookiesInterceptor_Factory(Provider<AuthDataStore> provider) {
        this.authDataStoreProvider = provider;
    }

    @Override
    public AddCookiesInterceptor get() {
        // The provider is queried on every call, and newInstance always uses new, so repeated get
        // calls yield distinct interceptors.
        return newInstance(this.authDataStoreProvider.get());
    }

    public static AddCookiesInterceptor_Factory create(Provider<AuthDataStore> provider) {
        return new AddCookiesInterceptor_Factory(provider);
    }

    public static AddCookiesInterceptor newInstance(AuthDataStore authDataStore) {
        return new AddCookiesInterceptor(authDataStore);
    }
}
