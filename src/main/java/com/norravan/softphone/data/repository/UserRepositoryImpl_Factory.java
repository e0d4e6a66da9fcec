/*
 * Builds UserRepositoryImpl objects for Dagger from a BaseApi provider and a UserDataStore
 * provider. create and the constructor take them in that order, get resolves both on each call,
 * and newInstance passes the network api and the local store to the repository constructor.
 */
package com.norravan.softphone.data.repository;

import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStore;
import com.norravan.softphone.data.network.baseApi.BaseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
    private final Provider<BaseApi> baseApiProvider;
    private final Provider<UserDataStore> userDataStoreProvider;

    public UserRepositoryImpl_Factory(Provider<BaseApi> provider, Provider<UserDataStore> provider2) {
        this.baseApiProvider = provider;
        // provider2 is the user store; the constructor's position, not the name, ties each
        // provider to its field.
        this.userDataStoreProvider = provider2;
    }

    @Override
    public UserRepositoryImpl get() {
        // BaseApi is resolved before UserDataStore, matching newInstance's parameter order, and
        // every call builds a new repository.
        return newInstance(this.baseApiProvider.get(), this.userDataStoreProvider.get());
    }

    public static UserRepositoryImpl_Factory create(Provider<BaseApi> provider, Provider<UserDataStore> provider2) {
        return new UserRepositoryImpl_Factory(provider, provider2);
    }

    public static UserRepositoryImpl newInstance(BaseApi baseApi, UserDataStore userDataStore) {
        return new UserRepositoryImpl(baseApi, userDataStore);
    }
}
