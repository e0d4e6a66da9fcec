/*
 * Fills five fields of MainApplication from dependency-injection providers. The constructor, or
 * create, stores one Provider per dependency. injectMembers then asks each provider for a value
 * and assigns it through a matching static inject method. Those static methods also work on their
 * own when a caller already holds the value.
 */
package com.norravan.softphone;

import com.norravan.softphone.data.contacts.ContactManager;
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;
import com.norravan.softphone.data.services.AnalyticsManager;
import com.norravan.softphone.di.LocalizationManager;
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<ContactManager> contactManagerProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public MainApplication_MembersInjector(Provider<LocalizationManager> localizationManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<MainApplication> create(
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MainApplication_MembersInjector(localizationManagerProvider, contactManagerProvider, contactRepositoryProvider, settingsDataStoreProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // Providers are asked in this fixed order on every call; whether get() yields a new or shared
    // object depends on each binding's scope, not on this class.
    injectLocalizationManager(instance, localizationManagerProvider.get());
    injectContactManager(instance, contactManagerProvider.get());
    injectContactRepository(instance, contactRepositoryProvider.get());
    injectSettingsDataStore(instance, settingsDataStoreProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectLocalizationManager(MainApplication instance,
      LocalizationManager localizationManager) {
    // Assigns the field directly, so MainApplication must keep these fields non-private and
    // non-final for this package to write them.
    instance.localizationManager = localizationManager;
  }

  public static void injectContactManager(MainApplication instance, ContactManager contactManager) {
    instance.contactManager = contactManager;
  }

  public static void injectContactRepository(MainApplication instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectSettingsDataStore(MainApplication instance,
      SettingsDataStore settingsDataStore) {
    instance.settingsDataStore = settingsDataStore;
  }

  public static void injectAnalyticsManager(MainApplication instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
