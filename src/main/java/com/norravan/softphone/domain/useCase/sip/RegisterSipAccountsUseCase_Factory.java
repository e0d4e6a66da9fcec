/*
 * Supplies RegisterSipAccountsUseCase instances to Dagger, each created over the SipRepository a
 * held provider yields at request time.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterSipAccountsUseCase_Factory implements Factory<RegisterSipAccountsUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public RegisterSipAccountsUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public RegisterSipAccountsUseCase get() {
    // Queries the provider now and returns a fresh use case; nothing is cached between calls.
    return newInstance(sipRepositoryProvider.get());
  }

  public static RegisterSipAccountsUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new RegisterSipAccountsUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Direct construction for callers holding a repository.
   */
  public static RegisterSipAccountsUseCase newInstance(SipRepository sipRepository) {
    return new RegisterSipAccountsUseCase(sipRepository);
  }
}
