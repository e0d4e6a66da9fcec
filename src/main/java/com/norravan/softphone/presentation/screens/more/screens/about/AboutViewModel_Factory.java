/*
 * Builds an AboutViewModel from its single IsDarkThemeUseCase dependency. get() resolves the
 * stored provider on each call and passes the value to newInstance, while create() is a static
 * alternative to the constructor.
 */
package com.norravan.softphone.presentation.screens.more.screens.about;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public AboutViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public AboutViewModel get() {
    // Each call produces a new AboutViewModel, and whether the use case instance is shared depends
    // on the provider's scope.
    return newInstance(isDarkThemeUseCaseProvider.get());
  }

  public static AboutViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new AboutViewModel_Factory(isDarkThemeUseCaseProvider);
  }

  public static AboutViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase) {
    return new AboutViewModel(isDarkThemeUseCase);
  }
}
