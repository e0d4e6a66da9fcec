/*
 * Produces SetLastDialedPhoneNumberUseCase for Dagger, taking a SipRepository from a stored
 * provider each time an instance is requested.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetLastDialedPhoneNumberUseCase_Factory implements Factory<SetLastDialedPhoneNumberUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public SetLastDialedPhoneNumberUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public SetLastDialedPhoneNumberUseCase get() {
    // Builds a distinct use case per call. Whether the repository behind it is shared is up to the
    // provider's binding.
    return newInstance(sipRepositoryProvider.get());
  }

  public static SetLastDialedPhoneNumberUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new SetLastDialedPhoneNumberUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Builds from a repository already in hand.
   */
  public static SetLastDialedPhoneNumberUseCase newInstance(SipRepository sipRepository) {
    return new SetLastDialedPhoneNumberUseCase(sipRepository);
  }
}
