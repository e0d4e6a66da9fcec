/*
 * Builds TelephonyViewModel from two use-case providers, resolving them only when get() runs.
 * get() and newInstance() pass them in constructor order: the dark-theme use case, then
 * UpdateSipAccountsUseCase. create() wires the factory from providers, while newInstance() takes
 * ready objects directly.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.sip.UpdateSipAccountsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelephonyViewModel_Factory implements Factory<TelephonyViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<UpdateSipAccountsUseCase> updateSipAccountsUseCaseProvider;

  /**
   * Only stores the providers, so no use case exists until the first get().
   */
  public TelephonyViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<UpdateSipAccountsUseCase> updateSipAccountsUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.updateSipAccountsUseCaseProvider = updateSipAccountsUseCaseProvider;
  }

  @Override
  public TelephonyViewModel get() {
    // Both providers are queried afresh on each call, so sharing between view models depends on
    // their scopes.
    return newInstance(isDarkThemeUseCaseProvider.get(), updateSipAccountsUseCaseProvider.get());
  }

  public static TelephonyViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<UpdateSipAccountsUseCase> updateSipAccountsUseCaseProvider) {
    return new TelephonyViewModel_Factory(isDarkThemeUseCaseProvider, updateSipAccountsUseCaseProvider);
  }

  public static TelephonyViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      UpdateSipAccountsUseCase updateSipAccountsUseCase) {
    return new TelephonyViewModel(isDarkThemeUseCase, updateSipAccountsUseCase);
  }
}
