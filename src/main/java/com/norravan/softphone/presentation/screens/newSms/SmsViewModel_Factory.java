/*
 * Builds SmsViewModel from seven use-case providers: dark theme,
 * CheckSMSSendingIsAlwaysIsConnectedUseCase, ConnectOptionAlwaysSendingSMSUseCase, message
 * fetching and sorting, contact lookup by phone number, SendP2PSmsUseCase and the contact list.
 * Only the providers are stored, so nothing is resolved until get() runs. get() then resolves each
 * provider and hands the results to newInstance(), which calls the constructor. The constructor,
 * create(), get() and newInstance() all list the arguments in this same order. All seven types
 * differ, so a misordered argument fails to compile, but a change to the SmsViewModel constructor
 * needs edits in all four places.
 */
package com.norravan.softphone.presentation.screens.newSms;

import com.norravan.softphone.domain.useCase.GetContactByPhoneNumberUseCase;
import com.norravan.softphone.domain.useCase.GetContactsUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.sms.CheckSMSSendingIsAlwaysIsConnectedUseCase;
import com.norravan.softphone.domain.useCase.sms.ConnectOptionAlwaysSendingSMSUseCase;
import com.norravan.softphone.domain.useCase.sms.FetchAndSortSmsMessagesUseCase;
import com.norravan.softphone.domain.useCase.sms.SendP2PSmsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsViewModel_Factory implements Factory<SmsViewModel> {
  /**
   * Holding providers instead of instances keeps construction of this factory free of any use-case
   * creation.
   */
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<CheckSMSSendingIsAlwaysIsConnectedUseCase> checkSMSSendingIsAlwaysIsConnectedUseCaseProvider;

  private final Provider<ConnectOptionAlwaysSendingSMSUseCase> connectOptionAlwaysSendingSMSUseCaseProvider;

  private final Provider<FetchAndSortSmsMessagesUseCase> fetchAndSortSmsMessagesUseCaseProvider;

  private final Provider<GetContactByPhoneNumberUseCase> getContactByPhoneNumberUseCaseProvider;

  private final Provider<SendP2PSmsUseCase> sendP2PSmsUseCaseProvider;

  private final Provider<GetContactsUseCase> getContactsUseCaseProvider;

  /**
   * Assigns the references without null checks, so a null provider only shows up as a
   * NullPointerException on the first get().
   */
  public SmsViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<CheckSMSSendingIsAlwaysIsConnectedUseCase> checkSMSSendingIsAlwaysIsConnectedUseCaseProvider,
      Provider<ConnectOptionAlwaysSendingSMSUseCase> connectOptionAlwaysSendingSMSUseCaseProvider,
      Provider<FetchAndSortSmsMessagesUseCase> fetchAndSortSmsMessagesUseCaseProvider,
      Provider<GetContactByPhoneNumberUseCase> getContactByPhoneNumberUseCaseProvider,
      Provider<SendP2PSmsUseCase> sendP2PSmsUseCaseProvider,
      Provider<GetContactsUseCase> getContactsUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.checkSMSSendingIsAlwaysIsConnectedUseCaseProvider = checkSMSSendingIsAlwaysIsConnectedUseCaseProvider;
    this.connectOptionAlwaysSendingSMSUseCaseProvider = connectOptionAlwaysSendingSMSUseCaseProvider;
    this.fetchAndSortSmsMessagesUseCaseProvider = fetchAndSortSmsMessagesUseCaseProvider;
    this.getContactByPhoneNumberUseCaseProvider = getContactByPhoneNumberUseCaseProvider;
    this.sendP2PSmsUseCaseProvider = sendP2PSmsUseCaseProvider;
    this.getContactsUseCaseProvider = getContactsUseCaseProvider;
  }

  @Override
  public SmsViewModel get() {
    // Resolves the providers left to right in constructor order. Every call queries all seven
    // again, so whether two SmsViewModel instances share a use case, such as the contact lookup,
    // depends on how each provider is scoped.
    return newInstance(isDarkThemeUseCaseProvider.get(), checkSMSSendingIsAlwaysIsConnectedUseCaseProvider.get(), connectOptionAlwaysSendingSMSUseCaseProvider.get(), fetchAndSortSmsMessagesUseCaseProvider.get(), getContactByPhoneNumberUseCaseProvider.get(), sendP2PSmsUseCaseProvider.get(), getContactsUseCaseProvider.get());
  }

  /**
   * Static wiring entry point that behaves exactly like the constructor and returns a new factory
   * on every call.
   */
  public static SmsViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<CheckSMSSendingIsAlwaysIsConnectedUseCase> checkSMSSendingIsAlwaysIsConnectedUseCaseProvider,
      Provider<ConnectOptionAlwaysSendingSMSUseCase> connectOptionAlwaysSendingSMSUseCaseProvider,
      Provider<FetchAndSortSmsMessagesUseCase> fetchAndSortSmsMessagesUseCaseProvider,
      Provider<GetContactByPhoneNumberUseCase> getContactByPhoneNumberUseCaseProvider,
      Provider<SendP2PSmsUseCase> sendP2PSmsUseCaseProvider,
      Provider<GetContactsUseCase> getContactsUseCaseProvider) {
    return new SmsViewModel_Factory(isDarkThemeUseCaseProvider, checkSMSSendingIsAlwaysIsConnectedUseCaseProvider, connectOptionAlwaysSendingSMSUseCaseProvider, fetchAndSortSmsMessagesUseCaseProvider, getContactByPhoneNumberUseCaseProvider, sendP2PSmsUseCaseProvider, getContactsUseCaseProvider);
  }

  /**
   * Takes already built use cases and bypasses the providers, so the caller controls which
   * instances the view model receives.
   */
  public static SmsViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      CheckSMSSendingIsAlwaysIsConnectedUseCase checkSMSSendingIsAlwaysIsConnectedUseCase,
      ConnectOptionAlwaysSendingSMSUseCase connectOptionAlwaysSendingSMSUseCase,
      FetchAndSortSmsMessagesUseCase fetchAndSortSmsMessagesUseCase,
      GetContactByPhoneNumberUseCase getContactByPhoneNumberUseCase,
      SendP2PSmsUseCase sendP2PSmsUseCase, GetContactsUseCase getContactsUseCase) {
    return new SmsViewModel(isDarkThemeUseCase, checkSMSSendingIsAlwaysIsConnectedUseCase, connectOptionAlwaysSendingSMSUseCase, fetchAndSortSmsMessagesUseCase, getContactByPhoneNumberUseCase, sendP2PSmsUseCase, getContactsUseCase);
  }
}
