/*
 * Produces LanguageViewModel instances for Dagger from three providers: localization manager,
 * theme use case and context. get resolves all three on every call and forwards them to
 * newInstance. create builds a factory around a given set of providers, and newInstance constructs
 * the view model directly from concrete values.
 */
package com.norravan.softphone.presentation.screens.more.screens.language;

import android.content.Context;

import com.norravan.softphone.di.LocalizationManager;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<Context> contextProvider;

  public LanguageViewModel_Factory(Provider<LocalizationManager> localizationManagerProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<Context> contextProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Argument order is localization manager, theme use case, then context, matching the
    // LanguageViewModel constructor. Each call asks the providers afresh, so sharing depends only
    // on their scopes.
    return newInstance(localizationManagerProvider.get(), isDarkThemeUseCaseProvider.get(), contextProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<Context> contextProvider) {
    return new LanguageViewModel_Factory(localizationManagerProvider, isDarkThemeUseCaseProvider, contextProvider);
  }

  public static LanguageViewModel newInstance(LocalizationManager localizationManager,
      IsDarkThemeUseCase isDarkThemeUseCase, Context context) {
    return new LanguageViewModel(localizationManager, isDarkThemeUseCase, context);
  }
}
