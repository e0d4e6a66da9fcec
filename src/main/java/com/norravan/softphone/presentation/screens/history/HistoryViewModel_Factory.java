/*
 * Builds HistoryViewModel instances from three providers: the theme use case, the call log use
 * case and the SIP call use case. The constructor only keeps the providers. get() asks each one
 * for a value in that order and passes them to newInstance, which invokes the ViewModel
 * constructor. create() builds the factory from providers, and newInstance can be called directly
 * with dependencies already in hand.
 */
package com.norravan.softphone.presentation.screens.history;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.sip.GetCallLogsWithContactNameUseCase;
import com.norravan.softphone.domain.useCase.sip.MakeSipCallUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  /**
   * Holds the GetCallLogsWithContactNameUseCase provider under the shorter name also used by
   * newInstance's parameter.
   */
  private final Provider<GetCallLogsWithContactNameUseCase> getCallLogsUseCaseProvider;

  private final Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider;

  public HistoryViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetCallLogsWithContactNameUseCase> getCallLogsUseCaseProvider,
      Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.getCallLogsUseCaseProvider = getCallLogsUseCaseProvider;
    this.makeSipCallUseCaseProvider = makeSipCallUseCaseProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Each get() yields a new HistoryViewModel; only the providers' scopes decide whether its
    // dependencies are shared with other instances.
    return newInstance(isDarkThemeUseCaseProvider.get(), getCallLogsUseCaseProvider.get(), makeSipCallUseCaseProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetCallLogsWithContactNameUseCase> getCallLogsUseCaseProvider,
      Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider) {
    return new HistoryViewModel_Factory(isDarkThemeUseCaseProvider, getCallLogsUseCaseProvider, makeSipCallUseCaseProvider);
  }

  public static HistoryViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      GetCallLogsWithContactNameUseCase getCallLogsUseCase, MakeSipCallUseCase makeSipCallUseCase) {
    return new HistoryViewModel(isDarkThemeUseCase, getCallLogsUseCase, makeSipCallUseCase);
  }
}
