/*
 * Builds SupportRepositoryImpl objects for Dagger from a BaseApi provider. create wraps the
 * provider, get resolves it on every call, and newInstance constructs a new repository around that
 * api.
 */
package com.norravan.softphone.data.repository;

import com.norravan.softphone.data.network.baseApi.BaseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportRepositoryImpl_Factory implements Factory<SupportRepositoryImpl> {
    private final Provider<BaseApi> baseApiProvider;

    public SupportRepositoryImpl_Factory(Provider<BaseApi> provider) {
        this.baseApiProvider = provider;
    }

    @Override
    public SupportRepositoryImpl get() {
        // Each call fetches the api from the provider and returns a distinct repository object.
        return newInstance(this.baseApiProvider.get());
    }

    public static SupportRepositoryImpl_Factory create(Provider<BaseApi> provider) {
        return new SupportRepositoryImpl_Factory(provider);
    }

    public static SupportRepositoryImpl newInstance(BaseApi baseApi) {
        return new SupportRepositoryImpl(baseApi);
    }
}
