/*
 * Builds AppRepositoryImpl objects for Dagger from three providers: the ApiMobile network
 * interface, RemoteConfig, and the SettingsDataStore. create stores them, get resolves all three
 * on each call and forwards them to newInstance, and newInstance invokes the repository
 * constructor with the same three values in the same order.
 */
package com.norravan.softphone.data.repository;

import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;
import com.norravan.softphone.data.network.apiMobile.ApiMobile;
import com.norravan.softphone.data.services.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
    private final Provider<ApiMobile> apiMobileProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<SettingsDataStore> settingsDataStoreProvider;

    /**
     * Positional binding: provider feeds ApiMobile, provider2 feeds RemoteConfig, and provider3
     * feeds SettingsDataStore, so callers of create must supply them in this sequence.
     */
    public AppRepositoryImpl_Factory(Provider<ApiMobile> provider, Provider<RemoteConfig> provider2, Provider<SettingsDataStore> provider3) {
        this.apiMobileProvider = provider;
        this.remoteConfigProvider = provider2;
        this.settingsDataStoreProvider = provider3;
    }

    @Override
    public AppRepositoryImpl get() {
        // The arguments are evaluated left to right, so ApiMobile, RemoteConfig and
        // SettingsDataStore are resolved in that order before the repository is built.
        return newInstance(this.apiMobileProvider.get(), this.remoteConfigProvider.get(), this.settingsDataStoreProvider.get());
    }

    public static AppRepositoryImpl_Factory create(Provider<ApiMobile> provider, Provider<RemoteConfig> provider2, Provider<SettingsDataStore> provider3) {
        return new AppRepositoryImpl_Factory(provider, provider2, provider3);
    }

    public static AppRepositoryImpl newInstance(ApiMobile apiMobile, RemoteConfig remoteConfig, SettingsDataStore settingsDataStore) {
        return new AppRepositoryImpl(apiMobile, remoteConfig, settingsDataStore);
    }
}
