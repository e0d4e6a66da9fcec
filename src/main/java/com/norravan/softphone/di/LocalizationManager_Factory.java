/*
 * Builds LocalizationManager objects from a SettingsDataStore. get() resolves the data store
 * provider on each call and passes it to newInstance, which calls the constructor directly, so
 * every get() returns a new LocalizationManager. No module method or null check is involved.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationManager_Factory implements Factory<LocalizationManager> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  public LocalizationManager_Factory(Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public LocalizationManager get() {
    return newInstance(settingsDataStoreProvider.get());
  }

  public static LocalizationManager_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new LocalizationManager_Factory(settingsDataStoreProvider);
  }

  public static LocalizationManager newInstance(SettingsDataStore settingsDataStore) {
    return new LocalizationManager(settingsDataStore);
  }
}
