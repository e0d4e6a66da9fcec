/*
 * Creates GetLastDialedPhoneNumberUseCase instances for Dagger, each wired to the SipRepository
 * its provider returns when requested.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLastDialedPhoneNumberUseCase_Factory implements Factory<GetLastDialedPhoneNumberUseCase> {
  /**
   * Kept as a provider so no repository is resolved while the factory itself is built.
   */
  private final Provider<SipRepository> sipRepositoryProvider;

  public GetLastDialedPhoneNumberUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public GetLastDialedPhoneNumberUseCase get() {
    // Each call yields a new use case.
    return newInstance(sipRepositoryProvider.get());
  }

  public static GetLastDialedPhoneNumberUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new GetLastDialedPhoneNumberUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Bypass for callers that already hold the repository.
   */
  public static GetLastDialedPhoneNumberUseCase newInstance(SipRepository sipRepository) {
    return new GetLastDialedPhoneNumberUseCase(sipRepository);
  }
}
