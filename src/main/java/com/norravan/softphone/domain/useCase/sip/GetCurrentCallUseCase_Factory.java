/*
 * Supplies GetCurrentCallUseCase to Dagger, combining a SipRepository and a ContactRepository that
 * two stored providers resolve at request time.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentCallUseCase_Factory implements Factory<GetCurrentCallUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  public GetCurrentCallUseCase_Factory(Provider<SipRepository> sipRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public GetCurrentCallUseCase get() {
    // Queries both providers on every call, sip before contact, and returns a fresh use case;
    // nothing is cached.
    return newInstance(sipRepositoryProvider.get(), contactRepositoryProvider.get());
  }

  public static GetCurrentCallUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    // Both providers must be given. The constructor stores them as they are, without checking for
    // null.
    return new GetCurrentCallUseCase_Factory(sipRepositoryProvider, contactRepositoryProvider);
  }

  /**
   * Passes both repositories, in order, to the use case constructor for callers that already hold
   * them.
   */
  public static GetCurrentCallUseCase newInstance(SipRepository sipRepository,
      ContactRepository contactRepository) {
    return new GetCurrentCallUseCase(sipRepository, contactRepository);
  }
}
