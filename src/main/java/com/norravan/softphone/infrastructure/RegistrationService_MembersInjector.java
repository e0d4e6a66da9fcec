/*
 * Injects five collaborators into a RegistrationService: the app-in-background and
 * native-calling-view use cases, the single-account registration toggle, the after-reboot
 * registration use case and the SIP core manager. The constructor or create captures the providers
 * once. Each injectMembers call then resolves every provider and assigns the result through its
 * static setter, in the order the fields are declared. Because the setters assign fields directly,
 * RegistrationService must expose these fields to this package.
 */
package com.norravan.softphone.infrastructure;

import com.norravan.softphone.data.services.sip.SipCoreManager;
import com.norravan.softphone.domain.useCase.app.GetAppInBackgroundUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase;
import com.norravan.softphone.domain.useCase.sip.RegisterSipAccountsAfterReboot;
import com.norravan.softphone.domain.useCase.sip.ToggleRegistrationForOneSipAccountCallUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationService_MembersInjector implements MembersInjector<RegistrationService> {
  /**
   * There is one final provider per injected field. None is read until injectMembers, so
   * constructing the injector builds no dependency.
   */
  private final Provider<GetAppInBackgroundUseCase> getAppInBackgroundUseCaseProvider;

  private final Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider;

  private final Provider<ToggleRegistrationForOneSipAccountCallUseCase> toggleRegistrationForOneSipAccountCallUseCaseProvider;

  private final Provider<RegisterSipAccountsAfterReboot> registerSipAccountsAfterRebootProvider;

  private final Provider<SipCoreManager> sipCoreManagerProvider;

  public RegistrationService_MembersInjector(
      Provider<GetAppInBackgroundUseCase> getAppInBackgroundUseCaseProvider,
      Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider,
      Provider<ToggleRegistrationForOneSipAccountCallUseCase> toggleRegistrationForOneSipAccountCallUseCaseProvider,
      Provider<RegisterSipAccountsAfterReboot> registerSipAccountsAfterRebootProvider,
      Provider<SipCoreManager> sipCoreManagerProvider) {
    this.getAppInBackgroundUseCaseProvider = getAppInBackgroundUseCaseProvider;
    this.getIsNativeCallingViewUseCaseProvider = getIsNativeCallingViewUseCaseProvider;
    this.toggleRegistrationForOneSipAccountCallUseCaseProvider = toggleRegistrationForOneSipAccountCallUseCaseProvider;
    this.registerSipAccountsAfterRebootProvider = registerSipAccountsAfterRebootProvider;
    this.sipCoreManagerProvider = sipCoreManagerProvider;
  }

  /**
   * Equivalent to the constructor, but exposes the result only as a MembersInjector of
   * RegistrationService.
   */
  public static MembersInjector<RegistrationService> create(
      Provider<GetAppInBackgroundUseCase> getAppInBackgroundUseCaseProvider,
      Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider,
      Provider<ToggleRegistrationForOneSipAccountCallUseCase> toggleRegistrationForOneSipAccountCallUseCaseProvider,
      Provider<RegisterSipAccountsAfterReboot> registerSipAccountsAfterRebootProvider,
      Provider<SipCoreManager> sipCoreManagerProvider) {
    return new RegistrationService_MembersInjector(getAppInBackgroundUseCaseProvider, getIsNativeCallingViewUseCaseProvider, toggleRegistrationForOneSipAccountCallUseCaseProvider, registerSipAccountsAfterRebootProvider, sipCoreManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationService instance) {
    // Resolution and assignment are interleaved, so each field is written right after its provider
    // returns. A provider that throws leaves earlier fields set and later ones untouched.
    injectGetAppInBackgroundUseCase(instance, getAppInBackgroundUseCaseProvider.get());
    injectGetIsNativeCallingViewUseCase(instance, getIsNativeCallingViewUseCaseProvider.get());
    injectToggleRegistrationForOneSipAccountCallUseCase(instance, toggleRegistrationForOneSipAccountCallUseCaseProvider.get());
    injectRegisterSipAccountsAfterReboot(instance, registerSipAccountsAfterRebootProvider.get());
    // The SIP core manager is resolved and assigned last, after the four use cases are already in
    // place.
    injectSipCoreManager(instance, sipCoreManagerProvider.get());
  }

  public static void injectGetAppInBackgroundUseCase(RegistrationService instance,
      GetAppInBackgroundUseCase getAppInBackgroundUseCase) {
    instance.getAppInBackgroundUseCase = getAppInBackgroundUseCase;
  }

  public static void injectGetIsNativeCallingViewUseCase(RegistrationService instance,
      GetIsNativeCallingViewUseCase getIsNativeCallingViewUseCase) {
    instance.getIsNativeCallingViewUseCase = getIsNativeCallingViewUseCase;
  }

  public static void injectToggleRegistrationForOneSipAccountCallUseCase(
      RegistrationService instance,
      ToggleRegistrationForOneSipAccountCallUseCase toggleRegistrationForOneSipAccountCallUseCase) {
    instance.toggleRegistrationForOneSipAccountCallUseCase = toggleRegistrationForOneSipAccountCallUseCase;
  }

  /**
   * Stores the value without checks, so a null argument leaves registerSipAccountsAfterReboot null
   * on the instance.
   */
  public static void injectRegisterSipAccountsAfterReboot(RegistrationService instance,
      RegisterSipAccountsAfterReboot registerSipAccountsAfterReboot) {
    instance.registerSipAccountsAfterReboot = registerSipAccountsAfterReboot;
  }

  /**
   * Can be called on its own to replace only the SIP core manager, leaving the other four fields
   * as they are.
   */
  public static void injectSipCoreManager(RegistrationService instance,
      SipCoreManager sipCoreManager) {
    instance.sipCoreManager = sipCoreManager;
  }
}
