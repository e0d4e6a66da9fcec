/*
 * Builds AuthRepositoryImpl objects for Dagger from four providers: ApiMobile, BaseApi,
 * AuthDataStore and TokenManager. create and the constructor take them in that order, get resolves
 * each provider on every call, and newInstance passes the four values to the repository
 * constructor in the same positional order.
 */
package com.norravan.softphone.data.repository;

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore;
import com.norravan.softphone.data.network.apiMobile.ApiMobile;
import com.norravan.softphone.data.network.baseApi.BaseApi;
import com.norravan.softphone.data.services.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The fields are declared in a different order from the constructor parameters; only the
 * constructor and get decide which provider fills which repository argument.
 */
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
    private final Provider<ApiMobile> apiMobileProvider;
    private final Provider<AuthDataStore> authDataStoreProvider;
    private final Provider<BaseApi> baseApiProvider;
    private final Provider<TokenManager> tokenManagerProvider;

    /**
     * Positional binding: provider feeds ApiMobile, provider2 feeds BaseApi, provider3 feeds
     * AuthDataStore, and provider4 feeds TokenManager.
     */
    public AuthRepositoryImpl_Factory(Provider<ApiMobile> provider, Provider<BaseApi> provider2, Provider<AuthDataStore> provider3, Provider<TokenManager> provider4) {
        this.apiMobileProvider = provider;
        this.baseApiProvider = provider2;
        this.authDataStoreProvider = provider3;
        this.tokenManagerProvider = provider4;
    }

    @Override
    public AuthRepositoryImpl get() {
        // The four lookups run left to right, ApiMobile first and TokenManager last, and the
        // resulting values go to newInstance in constructor order.
        return newInstance(this.apiMobileProvider.get(), this.baseApiProvider.get(), this.authDataStoreProvider.get(), this.tokenManagerProvider.get());
    }

    public static AuthRepositoryImpl_Factory create(Provider<ApiMobile> provider, Provider<BaseApi> provider2, Provider<AuthDataStore> provider3, Provider<TokenManager> provider4) {
        return new AuthRepositoryImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static AuthRepositoryImpl newInstance(ApiMobile apiMobile, BaseApi baseApi, AuthDataStore authDataStore, TokenManager tokenManager) {
        return new AuthRepositoryImpl(apiMobile, baseApi, authDataStore, tokenManager);
    }
}
