/*
 * Builds ShowcaseViewModel objects for Dagger from one stored provider of the dark-theme use case.
 * get() resolves that provider and calls newInstance, which invokes the constructor; create is a
 * static form of the constructor.
 */
package com.norravan.softphone.presentation.screens.more.screens.showcase;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowcaseViewModel_Factory implements Factory<ShowcaseViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public ShowcaseViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public ShowcaseViewModel get() {
    // The provider is read on every call, and a new ShowcaseViewModel is returned each time.
    return newInstance(isDarkThemeUseCaseProvider.get());
  }

  public static ShowcaseViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new ShowcaseViewModel_Factory(isDarkThemeUseCaseProvider);
  }

  public static ShowcaseViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase) {
    return new ShowcaseViewModel(isDarkThemeUseCase);
  }
}
