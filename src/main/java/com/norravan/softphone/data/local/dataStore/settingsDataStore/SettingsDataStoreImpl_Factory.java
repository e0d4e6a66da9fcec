/*
 * Builds SettingsDataStoreImpl objects for Dagger. The factory holds a Context provider, and each
 * get resolves it and passes it to newInstance, so every call yields a new settings store built on
 * the current context.
 */
package com.norravan.softphone.data.local.dataStore.settingsDataStore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsDataStoreImpl_Factory implements Factory<SettingsDataStoreImpl> {
    private final Provider<Context> contextProvider;

    public SettingsDataStoreImpl_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public SettingsDataStoreImpl get() {
        // The provider is read here, not in the constructor, which defers the context lookup until
        // an instance is actually requested.
        return newInstance(this.contextProvider.get());
    }

    public static SettingsDataStoreImpl_Factory create(Provider<Context> provider) {
        return new SettingsDataStoreImpl_Factory(provider);
    }

    public static SettingsDataStoreImpl newInstance(Context context) {
        return new SettingsDataStoreImpl(context);
    }
}
