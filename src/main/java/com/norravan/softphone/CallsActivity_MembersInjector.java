/*
 * Fills the dependency fields of a CallsActivity from six Provider objects. The constructor or
 * create stores the providers, and injectMembers pulls one value from each provider and hands it
 * to the matching static inject method, which writes the activity field directly. The static
 * methods can also be called on their own to set a single field.
 */
package com.norravan.softphone;

import com.norravan.softphone.data.services.sip.SipCoreManager;
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;
import com.norravan.softphone.domain.useCase.sip.AnswerCallUseCase;
import com.norravan.softphone.domain.useCase.sip.DeclineCallUseCase;
import com.norravan.softphone.domain.useCase.sip.TerminateCallUseCase;
import com.norravan.softphone.utils.RingtonesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallsActivity_MembersInjector implements MembersInjector<CallsActivity> {
  /**
   * Each provider is held rather than its value, so get() is called afresh on every injectMembers
   * call.
   */
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<RingtonesManager> ringtoneManagerProvider;

  private final Provider<SipCoreManager> sipCoreManagerProvider;

  private final Provider<AnswerCallUseCase> answerCallUseCaseProvider;

  private final Provider<DeclineCallUseCase> declineCallUseCaseProvider;

  private final Provider<TerminateCallUseCase> terminateCallUseCaseProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public CallsActivity_MembersInjector(Provider<ContactRepository> contactRepositoryProvider,
      Provider<RingtonesManager> ringtoneManagerProvider,
      Provider<SipCoreManager> sipCoreManagerProvider,
      Provider<AnswerCallUseCase> answerCallUseCaseProvider,
      Provider<DeclineCallUseCase> declineCallUseCaseProvider,
      Provider<TerminateCallUseCase> terminateCallUseCaseProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.ringtoneManagerProvider = ringtoneManagerProvider;
    this.sipCoreManagerProvider = sipCoreManagerProvider;
    this.answerCallUseCaseProvider = answerCallUseCaseProvider;
    this.declineCallUseCaseProvider = declineCallUseCaseProvider;
    this.terminateCallUseCaseProvider = terminateCallUseCaseProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same six providers, returned as
   * MembersInjector<CallsActivity>.
   */
  public static MembersInjector<CallsActivity> create(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<RingtonesManager> ringtoneManagerProvider,
      Provider<SipCoreManager> sipCoreManagerProvider,
      Provider<AnswerCallUseCase> answerCallUseCaseProvider,
      Provider<DeclineCallUseCase> declineCallUseCaseProvider,
      Provider<TerminateCallUseCase> terminateCallUseCaseProvider) {
    return new CallsActivity_MembersInjector(contactRepositoryProvider, ringtoneManagerProvider, sipCoreManagerProvider, answerCallUseCaseProvider, declineCallUseCaseProvider, terminateCallUseCaseProvider);
  }

  /**
   * Calls get() on each provider exactly once per call, in the order contact repository, ringtone
   * manager, SIP core manager, then the answer, decline and terminate use cases; a null instance
   * throws NullPointerException at the first field write, after the first get() has already run.
   */
  @Override
  public void injectMembers(CallsActivity instance) {
    injectContactRepository(instance, contactRepositoryProvider.get());
    injectRingtoneManager(instance, ringtoneManagerProvider.get());
    injectSipCoreManager(instance, sipCoreManagerProvider.get());
    injectAnswerCallUseCase(instance, answerCallUseCaseProvider.get());
    injectDeclineCallUseCase(instance, declineCallUseCaseProvider.get());
    injectTerminateCallUseCase(instance, terminateCallUseCaseProvider.get());
  }

  /**
   * Writes straight to the field, so CallsActivity must declare it non-private, and any value
   * already there is overwritten.
   */
  public static void injectContactRepository(CallsActivity instance,
      ContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectRingtoneManager(CallsActivity instance,
      RingtonesManager ringtoneManager) {
    instance.ringtoneManager = ringtoneManager;
  }

  /**
   * Like the other static setters, this does one field assignment with no checks, so a null
   * argument leaves the field null.
   */
  public static void injectSipCoreManager(CallsActivity instance, SipCoreManager sipCoreManager) {
    instance.sipCoreManager = sipCoreManager;
  }

  public static void injectAnswerCallUseCase(CallsActivity instance,
      AnswerCallUseCase answerCallUseCase) {
    instance.answerCallUseCase = answerCallUseCase;
  }

  public static void injectDeclineCallUseCase(CallsActivity instance,
      DeclineCallUseCase declineCallUseCase) {
    instance.declineCallUseCase = declineCallUseCase;
  }

  public static void injectTerminateCallUseCase(CallsActivity instance,
      TerminateCallUseCase terminateCallUseCase) {
    instance.terminateCallUseCase = terminateCallUseCase;
  }
}
