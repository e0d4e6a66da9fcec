/*
 * Builds GetCallLogsWithContactNameUseCase for Dagger from two dependencies, a SipRepository and a
 * ContactRepository. Each sits behind its own provider and is resolved only when an instance is
 * requested.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCallLogsWithContactNameUseCase_Factory implements Factory<GetCallLogsWithContactNameUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  public GetCallLogsWithContactNameUseCase_Factory(
      Provider<SipRepository> sipRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public GetCallLogsWithContactNameUseCase get() {
    // Resolves the SIP repository first, then the contact one, and passes both in that order. A
    // new use case is made on each call.
    return newInstance(sipRepositoryProvider.get(), contactRepositoryProvider.get());
  }

  public static GetCallLogsWithContactNameUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    return new GetCallLogsWithContactNameUseCase_Factory(sipRepositoryProvider, contactRepositoryProvider);
  }

  /**
   * Argument order mirrors the use case constructor, so any change there must be matched here.
   */
  public static GetCallLogsWithContactNameUseCase newInstance(SipRepository sipRepository,
      ContactRepository contactRepository) {
    return new GetCallLogsWithContactNameUseCase(sipRepository, contactRepository);
  }
}
