/*
 * Builds UserDataStoreImpl objects for Dagger. create wraps a Context provider, and each get
 * resolves it and hands it to newInstance, which builds a new user store every time.
 */
package com.norravan.softphone.data.local.dataStore.userDataStore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataStoreImpl_Factory implements Factory<UserDataStoreImpl> {
    private final Provider<Context> contextProvider;

    public UserDataStoreImpl_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public UserDataStoreImpl get() {
        // The context is fetched lazily on each request rather than captured once when the factory
        // is constructed.
        return newInstance(this.contextProvider.get());
    }

    public static UserDataStoreImpl_Factory create(Provider<Context> provider) {
        return new UserDataStoreImpl_Factory(provider);
    }

    public static UserDataStoreImpl newInstance(Context context) {
        return new UserDataStoreImpl(context);
    }
}
