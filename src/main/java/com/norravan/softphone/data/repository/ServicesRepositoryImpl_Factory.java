/*
 * Builds ServicesRepositoryImpl objects for Dagger from a single ServicesApi provider. create
 * wraps the provider, get resolves it on every call, and newInstance wraps the resulting api in a
 * new repository.
 */
package com.norravan.softphone.data.repository;

import com.norravan.softphone.data.network.servicesApi.ServicesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesRepositoryImpl_Factory implements Factory<ServicesRepositoryImpl> {
    private final Provider<ServicesApi> servicesApiProvider;

    public ServicesRepositoryImpl_Factory(Provider<ServicesApi> provider) {
        this.servicesApiProvider = provider;
    }

    @Override
    public ServicesRepositoryImpl get() {
        // The api is looked up when get runs, so each returned repository is a new object.
        return newInstance(this.servicesApiProvider.get());
    }

    public static ServicesRepositoryImpl_Factory create(Provider<ServicesApi> provider) {
        return new ServicesRepositoryImpl_Factory(provider);
    }

    public static ServicesRepositoryImpl newInstance(ServicesApi servicesApi) {
        return new ServicesRepositoryImpl(servicesApi);
    }
}
