/*
 * Builds AssistantViewModel instances for Dagger. The constructor stores one provider per
 * dependency, and each get call pulls a value from every provider and passes them to newInstance.
 * The static create method wraps a set of providers in a new factory. The static newInstance
 * method builds the view model from values the caller already holds, so both paths end in the same
 * constructor call.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent;

import android.content.Context;

import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantViewModel_Factory implements Factory<AssistantViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SipDataStore> sipDataStoreProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public AssistantViewModel_Factory(Provider<Context> contextProvider,
      Provider<SipDataStore> sipDataStoreProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.sipDataStoreProvider = sipDataStoreProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public AssistantViewModel get() {
    // Every provider is queried again on each get call, so whether two view models share a
    // dependency depends on that provider's scope, not on this factory. The arguments must follow
    // the AssistantViewModel constructor's order: context, SIP store, settings store, theme use
    // case.
    return newInstance(contextProvider.get(), sipDataStoreProvider.get(), settingsDataStoreProvider.get(), isDarkThemeUseCaseProvider.get());
  }

  public static AssistantViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SipDataStore> sipDataStoreProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new AssistantViewModel_Factory(contextProvider, sipDataStoreProvider, settingsDataStoreProvider, isDarkThemeUseCaseProvider);
  }

  public static AssistantViewModel newInstance(Context context,
      SipDataStore sipDataStore, SettingsDataStore settingsDataStore,
      IsDarkThemeUseCase isDarkThemeUseCase) {
    return new AssistantViewModel(context, sipDataStore, settingsDataStore, isDarkThemeUseCase);
  }
}
