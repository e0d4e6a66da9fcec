/*
 * Populates seven dependency fields of an OwnCallService: the contact repository, settings store,
 * native-calling-view check, answer and decline use cases, SIP core manager and contact lookup by
 * phone number. The constructor or create stores one Provider per dependency. injectMembers then
 * pulls a value from each provider and hands it to the matching static setter, which assigns the
 * field directly. Each setter can also be called alone to set a single field.
 */
package com.norravan.softphone.infrastructure;

import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore;
import com.norravan.softphone.data.services.sip.SipCoreManager;
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;
import com.norravan.softphone.domain.useCase.GetContactByPhoneNumberUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase;
import com.norravan.softphone.domain.useCase.sip.AnswerCallUseCase;
import com.norravan.softphone.domain.useCase.sip.DeclineCallUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnCallService_MembersInjector implements MembersInjector<OwnCallService> {
  /**
   * Each provider field is final and set once in the constructor. Providers are kept instead of
   * values so every injectMembers call obtains instances according to each provider's scope.
   */
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider;

  private final Provider<AnswerCallUseCase> answerCallUseCaseProvider;

  private final Provider<DeclineCallUseCase> declineCallUseCaseProvider;

  private final Provider<SipCoreManager> sipCoreManagerProvider;

  private final Provider<GetContactByPhoneNumberUseCase> getContactByPhoneNumberUseCaseProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails at compile
   * time instead of wiring the wrong field.
   */
  public OwnCallService_MembersInjector(Provider<ContactRepository> contactRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider,
      Provider<AnswerCallUseCase> answerCallUseCaseProvider,
      Provider<DeclineCallUseCase> declineCallUseCaseProvider,
      Provider<SipCoreManager> sipCoreManagerProvider,
      Provider<GetContactByPhoneNumberUseCase> getContactByPhoneNumberUseCaseProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.getIsNativeCallingViewUseCaseProvider = getIsNativeCallingViewUseCaseProvider;
    this.answerCallUseCaseProvider = answerCallUseCaseProvider;
    this.declineCallUseCaseProvider = declineCallUseCaseProvider;
    this.sipCoreManagerProvider = sipCoreManagerProvider;
    this.getContactByPhoneNumberUseCaseProvider = getContactByPhoneNumberUseCaseProvider;
  }

  /**
   * Static factory taking the same parameters as the constructor. It returns the injector typed
   * only as MembersInjector, so callers depend just on the Dagger interface.
   */
  public static MembersInjector<OwnCallService> create(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<GetIsNativeCallingViewUseCase> getIsNativeCallingViewUseCaseProvider,
      Provider<AnswerCallUseCase> answerCallUseCaseProvider,
      Provider<DeclineCallUseCase> declineCallUseCaseProvider,
      Provider<SipCoreManager> sipCoreManagerProvider,
      Provider<GetContactByPhoneNumberUseCase> getContactByPhoneNumberUseCaseProvider) {
    return new OwnCallService_MembersInjector(contactRepositoryProvider, settingsDataStoreProvider, getIsNativeCallingViewUseCaseProvider, answerCallUseCaseProvider, declineCallUseCaseProvider, sipCoreManagerProvider, getContactByPhoneNumberUseCaseProvider);
  }

  @Override
  public void injectMembers(OwnCallService instance) {
    // Fields are set in declaration order, with one provider get per field. If a provider throws,
    // the fields assigned before it stay set and the later ones keep their prior values.
    injectContactRepository(instance, contactRepositoryProvider.get());
    injectSettingsDataStore(instance, settingsDataStoreProvider.get());
    injectGetIsNativeCallingViewUseCase(instance, getIsNativeCallingViewUseCaseProvider.get());
    injectAnswerCallUseCase(instance, answerCallUseCaseProvider.get());
    injectDeclineCallUseCase(instance, declineCallUseCaseProvider.get());
    injectSipCoreManager(instance, sipCoreManagerProvider.get());
    injectGetContactByPhoneNumberUseCase(instance, getContactByPhoneNumberUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so OwnCallService must keep contactRepository non-private and
   * visible in this package. There is no null check, so a null argument is stored as is.
   */
  public static void injectContactRepository(OwnCallService instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectSettingsDataStore(OwnCallService instance,
      SettingsDataStore settingsDataStore) {
    instance.settingsDataStore = settingsDataStore;
  }

  public static void injectGetIsNativeCallingViewUseCase(OwnCallService instance,
      GetIsNativeCallingViewUseCase getIsNativeCallingViewUseCase) {
    instance.getIsNativeCallingViewUseCase = getIsNativeCallingViewUseCase;
  }

  public static void injectAnswerCallUseCase(OwnCallService instance,
      AnswerCallUseCase answerCallUseCase) {
    instance.answerCallUseCase = answerCallUseCase;
  }

  public static void injectDeclineCallUseCase(OwnCallService instance,
      DeclineCallUseCase declineCallUseCase) {
    instance.declineCallUseCase = declineCallUseCase;
  }

  /**
   * Uses the same direct assignment as the other setters. Calling it again after injectMembers
   * replaces the SipCoreManager already set.
   */
  public static void injectSipCoreManager(OwnCallService instance, SipCoreManager sipCoreManager) {
    instance.sipCoreManager = sipCoreManager;
  }

  public static void injectGetContactByPhoneNumberUseCase(OwnCallService instance,
      GetContactByPhoneNumberUseCase getContactByPhoneNumberUseCase) {
    instance.getContactByPhoneNumberUseCase = getContactByPhoneNumberUseCase;
  }
}
