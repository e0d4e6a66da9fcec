/*
 * Builds SipViewModel instances for Dagger. The constructor stores thirteen providers, one for
 * each use case that SipViewModel takes. get() pulls one object from each provider and hands them
 * to newInstance, which calls the SipViewModel constructor. create() is the static way to wrap a
 * set of providers in a factory, and newInstance() can be called on its own when the use cases are
 * already at hand. No state is kept between calls beyond the stored providers.
 */
package com.norravan.softphone.viewModel.sip;

import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase;
import com.norravan.softphone.domain.useCase.app.RegisterDeviceUseCase;
import com.norravan.softphone.domain.useCase.app.SetIsNativeCallingViewUseCase;
import com.norravan.softphone.domain.useCase.auth.GetFcmTokeUseCase;
import com.norravan.softphone.domain.useCase.sip.FetchSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.GetCurrentCallUseCase;
import com.norravan.softphone.domain.useCase.sip.GetPendingPhonesUseCase;
import com.norravan.softphone.domain.useCase.sip.GetSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.RegisterSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.SetDefaultSipAccountUseCase;
import com.norravan.softphone.domain.useCase.sip.SipAccountsToMapWithFormattedOutboundDidsUseCase;
import com.norravan.softphone.domain.useCase.sip.UnRegisterSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.sip.UpdateSipAccountsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so an instance can be passed wherever a Provider<SipViewModel> is
 * expected. The class caches no view model, so each get() call builds a new SipViewModel.
 */
public final class SipViewModel_Factory implements Factory<SipViewModel> {
  /**
   * Providers are held rather than their values, so each use case is resolved only when get()
   * runs, not when the factory is built. Whether two view models share one use case object depends
   * on how that provider is scoped.
   */
  private final Provider<GetSipAccountsUseCase> getSipAccountsUseCaseProvider;

  private final Provider<FetchSipAccountsUseCase> fetchSipAccountsUseCaseProvider;

  private final Provider<RegisterSipAccountsUseCase> registerSipAccountsUseCaseProvider;

  private final Provider<UpdateSipAccountsUseCase> updateSipAccountsUseCaseProvider;

  private final Provider<SetDefaultSipAccountUseCase> setDefaultSipAccountUseCaseProvider;

  private final Provider<GetPendingPhonesUseCase> getPendingPhonesUseCaseProvider;

  private final Provider<GetFcmTokeUseCase> getFcmTokeUseCaseProvider;

  /**
   * Holds the GetIsNativeCallingViewUseCase provider under the name
   * getViewNativeValueUseCaseProvider. The same name is used for the matching parameter in the
   * constructor, create() and newInstance(), so a rename must touch all of them.
   */
  private final Provider<GetIsNativeCallingViewUseCase> getViewNativeValueUseCaseProvider;

  private final Provider<SetIsNativeCallingViewUseCase> setIsNativeCallingViewUseCaseProvider;

  private final Provider<SipAccountsToMapWithFormattedOutboundDidsUseCase> sipAccountsToMapWithFormattedOutboundDidsUseCaseProvider;

  private final Provider<RegisterDeviceUseCase> registerDeviceUseCaseProvider;

  private final Provider<UnRegisterSipAccountsUseCase> unRegisterSipAccountsUseCaseProvider;

  private final Provider<GetCurrentCallUseCase> getCurrentCallUseCaseProvider;

  /**
   * Only stores the providers and calls none of them. A null provider is not rejected here; it
   * surfaces as a NullPointerException only when get() dereferences it.
   */
  public SipViewModel_Factory(Provider<GetSipAccountsUseCase> getSipAccountsUseCaseProvider,
      Provider<FetchSipAccountsUseCase> fetchSipAccountsUseCaseProvider,
      Provider<RegisterSipAccountsUseCase> registerSipAccountsUseCaseProvider,
      Provider<UpdateSipAccountsUseCase> updateSipAccountsUseCaseProvider,
      Provider<SetDefaultSipAccountUseCase> setDefaultSipAccountUseCaseProvider,
      Provider<GetPendingPhonesUseCase> getPendingPhonesUseCaseProvider,
      Provider<GetFcmTokeUseCase> getFcmTokeUseCaseProvider,
      Provider<GetIsNativeCallingViewUseCase> getViewNativeValueUseCaseProvider,
      Provider<SetIsNativeCallingViewUseCase> setIsNativeCallingViewUseCaseProvider,
      Provider<SipAccountsToMapWithFormattedOutboundDidsUseCase> sipAccountsToMapWithFormattedOutboundDidsUseCaseProvider,
      Provider<RegisterDeviceUseCase> registerDeviceUseCaseProvider,
      Provider<UnRegisterSipAccountsUseCase> unRegisterSipAccountsUseCaseProvider,
      Provider<GetCurrentCallUseCase> getCurrentCallUseCaseProvider) {
    this.getSipAccountsUseCaseProvider = getSipAccountsUseCaseProvider;
    this.fetchSipAccountsUseCaseProvider = fetchSipAccountsUseCaseProvider;
    this.registerSipAccountsUseCaseProvider = registerSipAccountsUseCaseProvider;
    this.updateSipAccountsUseCaseProvider = updateSipAccountsUseCaseProvider;
    this.setDefaultSipAccountUseCaseProvider = setDefaultSipAccountUseCaseProvider;
    this.getPendingPhonesUseCaseProvider = getPendingPhonesUseCaseProvider;
    this.getFcmTokeUseCaseProvider = getFcmTokeUseCaseProvider;
    this.getViewNativeValueUseCaseProvider = getViewNativeValueUseCaseProvider;
    this.setIsNativeCallingViewUseCaseProvider = setIsNativeCallingViewUseCaseProvider;
    this.sipAccountsToMapWithFormattedOutboundDidsUseCaseProvider = sipAccountsToMapWithFormattedOutboundDidsUseCaseProvider;
    this.registerDeviceUseCaseProvider = registerDeviceUseCaseProvider;
    this.unRegisterSipAccountsUseCaseProvider = unRegisterSipAccountsUseCaseProvider;
    this.getCurrentCallUseCaseProvider = getCurrentCallUseCaseProvider;
  }

  @Override
  public SipViewModel get() {
    // Calls the providers in the same order as the SipViewModel constructor parameters, from
    // getSipAccountsUseCaseProvider to getCurrentCallUseCaseProvider. Java evaluates arguments
    // left to right, so if one provider throws, the ones after it are never called and no view
    // model is built.
    return newInstance(getSipAccountsUseCaseProvider.get(), fetchSipAccountsUseCaseProvider.get(), registerSipAccountsUseCaseProvider.get(), updateSipAccountsUseCaseProvider.get(), setDefaultSipAccountUseCaseProvider.get(), getPendingPhonesUseCaseProvider.get(), getFcmTokeUseCaseProvider.get(), getViewNativeValueUseCaseProvider.get(), setIsNativeCallingViewUseCaseProvider.get(), sipAccountsToMapWithFormattedOutboundDidsUseCaseProvider.get(), registerDeviceUseCaseProvider.get(), unRegisterSipAccountsUseCaseProvider.get(), getCurrentCallUseCaseProvider.get());
  }

  /**
   * Forwards the thirteen providers unchanged to the constructor. It adds no caching, so two calls
   * return two independent factories.
   */
  public static SipViewModel_Factory create(
      Provider<GetSipAccountsUseCase> getSipAccountsUseCaseProvider,
      Provider<FetchSipAccountsUseCase> fetchSipAccountsUseCaseProvider,
      Provider<RegisterSipAccountsUseCase> registerSipAccountsUseCaseProvider,
      Provider<UpdateSipAccountsUseCase> updateSipAccountsUseCaseProvider,
      Provider<SetDefaultSipAccountUseCase> setDefaultSipAccountUseCaseProvider,
      Provider<GetPendingPhonesUseCase> getPendingPhonesUseCaseProvider,
      Provider<GetFcmTokeUseCase> getFcmTokeUseCaseProvider,
      Provider<GetIsNativeCallingViewUseCase> getViewNativeValueUseCaseProvider,
      Provider<SetIsNativeCallingViewUseCase> setIsNativeCallingViewUseCaseProvider,
      Provider<SipAccountsToMapWithFormattedOutboundDidsUseCase> sipAccountsToMapWithFormattedOutboundDidsUseCaseProvider,
      Provider<RegisterDeviceUseCase> registerDeviceUseCaseProvider,
      Provider<UnRegisterSipAccountsUseCase> unRegisterSipAccountsUseCaseProvider,
      Provider<GetCurrentCallUseCase> getCurrentCallUseCaseProvider) {
    return new SipViewModel_Factory(getSipAccountsUseCaseProvider, fetchSipAccountsUseCaseProvider, registerSipAccountsUseCaseProvider, updateSipAccountsUseCaseProvider, setDefaultSipAccountUseCaseProvider, getPendingPhonesUseCaseProvider, getFcmTokeUseCaseProvider, getViewNativeValueUseCaseProvider, setIsNativeCallingViewUseCaseProvider, sipAccountsToMapWithFormattedOutboundDidsUseCaseProvider, registerDeviceUseCaseProvider, unRegisterSipAccountsUseCaseProvider, getCurrentCallUseCaseProvider);
  }

  /**
   * Builds a SipViewModel straight from ready use case objects, bypassing the providers, wherever
   * those objects are already at hand. The argument order must follow the SipViewModel constructor
   * exactly.
   */
  public static SipViewModel newInstance(GetSipAccountsUseCase getSipAccountsUseCase,
      FetchSipAccountsUseCase fetchSipAccountsUseCase,
      RegisterSipAccountsUseCase registerSipAccountsUseCase,
      UpdateSipAccountsUseCase updateSipAccountsUseCase,
      SetDefaultSipAccountUseCase setDefaultSipAccountUseCase,
      GetPendingPhonesUseCase getPendingPhonesUseCase, GetFcmTokeUseCase getFcmTokeUseCase,
      GetIsNativeCallingViewUseCase getViewNativeValueUseCase,
      SetIsNativeCallingViewUseCase setIsNativeCallingViewUseCase,
      SipAccountsToMapWithFormattedOutboundDidsUseCase sipAccountsToMapWithFormattedOutboundDidsUseCase,
      RegisterDeviceUseCase registerDeviceUseCase,
      UnRegisterSipAccountsUseCase unRegisterSipAccountsUseCase,
      GetCurrentCallUseCase getCurrentCallUseCase) {
    return new SipViewModel(getSipAccountsUseCase, fetchSipAccountsUseCase, registerSipAccountsUseCase, updateSipAccountsUseCase, setDefaultSipAccountUseCase, getPendingPhonesUseCase, getFcmTokeUseCase, getViewNativeValueUseCase, setIsNativeCallingViewUseCase, sipAccountsToMapWithFormattedOutboundDidsUseCase, registerDeviceUseCase, unRegisterSipAccountsUseCase, getCurrentCallUseCase);
  }
}
