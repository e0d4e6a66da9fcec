/*
 * Builds SoftphoneViewModel instances for dependency injection from four use-case providers kept
 * in final fields. The injector calls create once with the providers, then calls get each time it
 * needs a view model. get draws one value from every provider and passes them to newInstance,
 * which calls the constructor. newInstance can also be called directly when the four use cases are
 * already in hand.
 */
package com.norravan.softphone.presentation.screens.home.softphone;

import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.auth.UpdateAccountAuthUseCase;
import com.norravan.softphone.domain.useCase.user.UpdateDefaultAccountIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoftphoneViewModel_Factory implements Factory<SoftphoneViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider;

  private final Provider<UpdateAccountAuthUseCase> updateAccountAuthUseCaseProvider;

  private final Provider<UpdateDefaultAccountIdUseCase> updateDefaultAccountIdUseCaseProvider;

  /**
   * Stores each provider as given, with no null check, so a null argument fails only later, when
   * get calls that provider.
   */
  public SoftphoneViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<UpdateAccountAuthUseCase> updateAccountAuthUseCaseProvider,
      Provider<UpdateDefaultAccountIdUseCase> updateDefaultAccountIdUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.getRemoteConfigUseCaseProvider = getRemoteConfigUseCaseProvider;
    this.updateAccountAuthUseCaseProvider = updateAccountAuthUseCaseProvider;
    this.updateDefaultAccountIdUseCaseProvider = updateDefaultAccountIdUseCaseProvider;
  }

  /**
   * Each call asks all four providers afresh, in constructor-parameter order. Whether the use
   * cases are shared between view models therefore depends on how those providers are scoped.
   */
  @Override
  public SoftphoneViewModel get() {
    return newInstance(isDarkThemeUseCaseProvider.get(), getRemoteConfigUseCaseProvider.get(), updateAccountAuthUseCaseProvider.get(), updateDefaultAccountIdUseCaseProvider.get());
  }

  public static SoftphoneViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<UpdateAccountAuthUseCase> updateAccountAuthUseCaseProvider,
      Provider<UpdateDefaultAccountIdUseCase> updateDefaultAccountIdUseCaseProvider) {
    return new SoftphoneViewModel_Factory(isDarkThemeUseCaseProvider, getRemoteConfigUseCaseProvider, updateAccountAuthUseCaseProvider, updateDefaultAccountIdUseCaseProvider);
  }

  /**
   * The four parameter types all differ, so a change in the SoftphoneViewModel constructor's order
   * or count fails to compile here instead of wiring a use case into the wrong slot.
   */
  public static SoftphoneViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      GetRemoteConfigUseCase getRemoteConfigUseCase,
      UpdateAccountAuthUseCase updateAccountAuthUseCase,
      UpdateDefaultAccountIdUseCase updateDefaultAccountIdUseCase) {
    return new SoftphoneViewModel(isDarkThemeUseCase, getRemoteConfigUseCase, updateAccountAuthUseCase, updateDefaultAccountIdUseCase);
  }
}
