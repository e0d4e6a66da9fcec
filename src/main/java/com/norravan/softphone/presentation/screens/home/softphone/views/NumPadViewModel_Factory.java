/*
 * Builds NumPadViewModel instances for dependency injection from eight use-case providers held in
 * final fields. The injector calls create once with the providers, then calls get whenever a view
 * model is needed. get draws one value from every provider and hands the eight values to
 * newInstance, which calls the constructor. Apart from the provider references the factory keeps
 * no state, so one instance can serve any number of get calls.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views;

import com.norravan.softphone.domain.useCase.app.GetAutoAddPlusUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.sip.GetLastDialedPhoneNumberUseCase;
import com.norravan.softphone.domain.useCase.sip.GetSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.GetVoipPriceUseCase;
import com.norravan.softphone.domain.useCase.sip.MakeSipCallUseCase;
import com.norravan.softphone.domain.useCase.sip.SetDefaultSipAccountUseCase;
import com.norravan.softphone.domain.useCase.sip.SetLastDialedPhoneNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NumPadViewModel_Factory implements Factory<NumPadViewModel> {
  /**
   * The eight provider fields are set once in the constructor and only read in get, so a given
   * factory always wires the same sources.
   */
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<GetLastDialedPhoneNumberUseCase> getLastDialedPhoneNumberUseCaseProvider;

  private final Provider<GetVoipPriceUseCase> getVoipPriceUseCaseProvider;

  private final Provider<GetSipAccountsUseCase> getSipAccountsUseCaseProvider;

  private final Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider;

  private final Provider<SetDefaultSipAccountUseCase> setDefaultSipAccountUseCaseProvider;

  private final Provider<SetLastDialedPhoneNumberUseCase> setLastDialedPhoneNumberUseCaseProvider;

  private final Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider;

  /**
   * Stores each provider as given, without null checks. A null argument surfaces only later, as a
   * NullPointerException when get calls that provider.
   */
  public NumPadViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetLastDialedPhoneNumberUseCase> getLastDialedPhoneNumberUseCaseProvider,
      Provider<GetVoipPriceUseCase> getVoipPriceUseCaseProvider,
      Provider<GetSipAccountsUseCase> getSipAccountsUseCaseProvider,
      Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider,
      Provider<SetDefaultSipAccountUseCase> setDefaultSipAccountUseCaseProvider,
      Provider<SetLastDialedPhoneNumberUseCase> setLastDialedPhoneNumberUseCaseProvider,
      Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.getLastDialedPhoneNumberUseCaseProvider = getLastDialedPhoneNumberUseCaseProvider;
    this.getVoipPriceUseCaseProvider = getVoipPriceUseCaseProvider;
    this.getSipAccountsUseCaseProvider = getSipAccountsUseCaseProvider;
    this.makeSipCallUseCaseProvider = makeSipCallUseCaseProvider;
    this.setDefaultSipAccountUseCaseProvider = setDefaultSipAccountUseCaseProvider;
    this.setLastDialedPhoneNumberUseCaseProvider = setLastDialedPhoneNumberUseCaseProvider;
    this.getAutoAddPlusUseCaseProvider = getAutoAddPlusUseCaseProvider;
  }

  /**
   * Calls the eight providers left to right in constructor-parameter order on every invocation, so
   * each view model gets whatever those providers return at that moment. If any provider throws,
   * no view model is built and the exception reaches the caller.
   */
  @Override
  public NumPadViewModel get() {
    return newInstance(isDarkThemeUseCaseProvider.get(), getLastDialedPhoneNumberUseCaseProvider.get(), getVoipPriceUseCaseProvider.get(), getSipAccountsUseCaseProvider.get(), makeSipCallUseCaseProvider.get(), setDefaultSipAccountUseCaseProvider.get(), setLastDialedPhoneNumberUseCaseProvider.get(), getAutoAddPlusUseCaseProvider.get());
  }

  /**
   * Takes the same parameters, in the same order, as the constructor and always returns a new
   * factory. Callers that want one shared factory must keep the returned object.
   */
  public static NumPadViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetLastDialedPhoneNumberUseCase> getLastDialedPhoneNumberUseCaseProvider,
      Provider<GetVoipPriceUseCase> getVoipPriceUseCaseProvider,
      Provider<GetSipAccountsUseCase> getSipAccountsUseCaseProvider,
      Provider<MakeSipCallUseCase> makeSipCallUseCaseProvider,
      Provider<SetDefaultSipAccountUseCase> setDefaultSipAccountUseCaseProvider,
      Provider<SetLastDialedPhoneNumberUseCase> setLastDialedPhoneNumberUseCaseProvider,
      Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider) {
    return new NumPadViewModel_Factory(isDarkThemeUseCaseProvider, getLastDialedPhoneNumberUseCaseProvider, getVoipPriceUseCaseProvider, getSipAccountsUseCaseProvider, makeSipCallUseCaseProvider, setDefaultSipAccountUseCaseProvider, setLastDialedPhoneNumberUseCaseProvider, getAutoAddPlusUseCaseProvider);
  }

  /**
   * Passes the use cases straight to the NumPadViewModel constructor in the same order. The eight
   * parameter types all differ, so a change in that constructor's order or count fails to compile
   * here instead of wiring the wrong use case. This list and the calls in get must be updated
   * together.
   */
  public static NumPadViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      GetLastDialedPhoneNumberUseCase getLastDialedPhoneNumberUseCase,
      GetVoipPriceUseCase getVoipPriceUseCase, GetSipAccountsUseCase getSipAccountsUseCase,
      MakeSipCallUseCase makeSipCallUseCase,
      SetDefaultSipAccountUseCase setDefaultSipAccountUseCase,
      SetLastDialedPhoneNumberUseCase setLastDialedPhoneNumberUseCase,
      GetAutoAddPlusUseCase getAutoAddPlusUseCase) {
    return new NumPadViewModel(isDarkThemeUseCase, getLastDialedPhoneNumberUseCase, getVoipPriceUseCase, getSipAccountsUseCase, makeSipCallUseCase, setDefaultSipAccountUseCase, setLastDialedPhoneNumberUseCase, getAutoAddPlusUseCase);
  }
}
