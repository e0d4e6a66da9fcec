/*
 * Builds BetaWarningViewModel instances from two providers: one for the beta-warning acceptance
 * use case and one for the dark-theme use case. The constructor and create only store the
 * providers. get draws one value from each and passes them to newInstance. newInstance constructs
 * the view model and can be called directly when both use cases are already at hand.
 */
package com.norravan.softphone.presentation.screens.betaWarning;

import com.norravan.softphone.domain.useCase.app.AcceptBetaWarningUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BetaWarningViewModel_Factory implements Factory<BetaWarningViewModel> {
  private final Provider<AcceptBetaWarningUseCase> acceptBetaWarningUseCaseProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public BetaWarningViewModel_Factory(
      Provider<AcceptBetaWarningUseCase> acceptBetaWarningUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.acceptBetaWarningUseCaseProvider = acceptBetaWarningUseCaseProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  /**
   * Every call builds a new view model, and any sharing of use cases comes from the providers' own
   * scoping.
   */
  @Override
  public BetaWarningViewModel get() {
    return newInstance(acceptBetaWarningUseCaseProvider.get(), isDarkThemeUseCaseProvider.get());
  }

  public static BetaWarningViewModel_Factory create(
      Provider<AcceptBetaWarningUseCase> acceptBetaWarningUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new BetaWarningViewModel_Factory(acceptBetaWarningUseCaseProvider, isDarkThemeUseCaseProvider);
  }

  public static BetaWarningViewModel newInstance(
      AcceptBetaWarningUseCase acceptBetaWarningUseCase, IsDarkThemeUseCase isDarkThemeUseCase) {
    return new BetaWarningViewModel(acceptBetaWarningUseCase, isDarkThemeUseCase);
  }
}
