/*
 * Builds EsiaViewModel instances from two providers. The constructor stores them, and each get()
 * call reads the theme use case provider, then the auth data store provider, and passes both to
 * newInstance, which calls the ViewModel constructor; create() is the static way to build the
 * factory.
 */
package com.norravan.softphone.presentation.screens.esia;

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EsiaViewModel_Factory implements Factory<EsiaViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  public EsiaViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.authDataStoreProvider = authDataStoreProvider;
  }

  @Override
  public EsiaViewModel get() {
    // Dependencies are fetched on each call, so the scope of each provider decides whether
    // separate ViewModels share them.
    return newInstance(isDarkThemeUseCaseProvider.get(), authDataStoreProvider.get());
  }

  public static EsiaViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    return new EsiaViewModel_Factory(isDarkThemeUseCaseProvider, authDataStoreProvider);
  }

  public static EsiaViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      AuthDataStore authDataStore) {
    return new EsiaViewModel(isDarkThemeUseCase, authDataStore);
  }
}
