/*
 * Builds a RingtonesManager from the settings data store: get() resolves the provider on each call
 * and passes the result to newInstance, which calls the RingtonesManager constructor.
 */
package com.norravan.softphone.utils;

import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RingtonesManager_Factory implements Factory<RingtonesManager> {
  /**
   * Kept as a provider so the data store is fetched only when a RingtonesManager is built, not
   * when the factory is created.
   */
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  public RingtonesManager_Factory(Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public RingtonesManager get() {
    return newInstance(settingsDataStoreProvider.get());
  }

  public static RingtonesManager_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new RingtonesManager_Factory(settingsDataStoreProvider);
  }

  public static RingtonesManager newInstance(SettingsDataStore settingsDataStore) {
    return new RingtonesManager(settingsDataStore);
  }
}
