/*
 * Supplies CallingAccountViewModel instances to Dagger by holding one provider for each of its
 * four dependencies and resolving all four whenever get is called. create wraps a set of providers
 * in a new factory. newInstance calls the view model constructor directly with values already in
 * hand, so both paths reach the same constructor.
 */
package com.norravan.softphone.presentation.screens.more.screens.callingAccount;

import android.content.Context;

import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallingAccountViewModel_Factory implements Factory<CallingAccountViewModel> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<Context> contextProvider;

  public CallingAccountViewModel_Factory(Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<Context> contextProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.getIsNativeCallingViewUseCaseProvider = getIsNativeCallingViewUseCaseProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CallingAccountViewModel get() {
    // The arguments follow this view model's constructor order, with the settings store first and
    // the context last, which differs from the assistant factory. Each get call queries all four
    // providers again rather than reusing earlier results.
    return newInstance(settingsDataStoreProvider.get(), getIsNativeCallingViewUseCaseProvider.get(), isDarkThemeUseCaseProvider.get(), contextProvider.get());
  }

  public static CallingAccountViewModel_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<Context> contextProvider) {
    return new CallingAccountViewModel_Factory(settingsDataStoreProvider, getIsNativeCallingViewUseCaseProvider, isDarkThemeUseCaseProvider, contextProvider);
  }

  /**
   * Skips the providers entirely, so any scoping they would apply does not happen here; the exact
   * objects passed in go straight into the new view model.
   */
  public static CallingAccountViewModel newInstance(SettingsDataStore settingsDataStore,
      GetIsNativeCallingViewUseCase getIsNativeCallingViewUseCase,
      IsDarkThemeUseCase isDarkThemeUseCase, Context context) {
    return new CallingAccountViewModel(settingsDataStore, getIsNativeCallingViewUseCase, isDarkThemeUseCase, context);
  }
}
