/*
 * Builds InProgressViewModel instances from a single provider of the dark-theme use case. create
 * wraps the provider, get draws a value from it, and newInstance passes that value to the
 * constructor.
 */
package com.norravan.softphone.presentation.screens.inProgress;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InProgressViewModel_Factory implements Factory<InProgressViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public InProgressViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  /**
   * Queries the provider on each call, so sharing depends on its scope; a null provider fails
   * here.
   */
  @Override
  public InProgressViewModel get() {
    return newInstance(isDarkThemeUseCaseProvider.get());
  }

  public static InProgressViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new InProgressViewModel_Factory(isDarkThemeUseCaseProvider);
  }

  public static InProgressViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase) {
    return new InProgressViewModel(isDarkThemeUseCase);
  }
}
