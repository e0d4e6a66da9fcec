/*
 * Builds TokenManager objects for Dagger from an AuthDataStore supplied by a provider. create()
 * wraps the provider. get() resolves it on every call and passes the result to newInstance, so
 * repeated get() calls construct separate TokenManager objects.
 */
package com.norravan.softphone.data.services;

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  public TokenManager_Factory(Provider<AuthDataStore> authDataStoreProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
  }

  @Override
  public TokenManager get() {
    return newInstance(authDataStoreProvider.get());
  }

  public static TokenManager_Factory create(Provider<AuthDataStore> authDataStoreProvider) {
    return new TokenManager_Factory(authDataStoreProvider);
  }

  public static TokenManager newInstance(AuthDataStore authDataStore) {
    return new TokenManager(authDataStore);
  }
}
