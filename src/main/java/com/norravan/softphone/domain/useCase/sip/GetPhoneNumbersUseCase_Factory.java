/*
 * Produces GetPhoneNumbersUseCase for Dagger. Only a SipRepository provider is stored, and it is
 * read when an instance is requested.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPhoneNumbersUseCase_Factory implements Factory<GetPhoneNumbersUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public GetPhoneNumbersUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public GetPhoneNumbersUseCase get() {
    // No instance is reused, so each get() constructs a new use case.
    return newInstance(sipRepositoryProvider.get());
  }

  public static GetPhoneNumbersUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    // Equivalent to calling the public constructor with the same provider.
    return new GetPhoneNumbersUseCase_Factory(sipRepositoryProvider);
  }

  public static GetPhoneNumbersUseCase newInstance(SipRepository sipRepository) {
    return new GetPhoneNumbersUseCase(sipRepository);
  }
}
