/*
 * Creates GetSipAccountsUseCase objects for Dagger, each built over the SipRepository a held
 * provider supplies on demand.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSipAccountsUseCase_Factory implements Factory<GetSipAccountsUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public GetSipAccountsUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public GetSipAccountsUseCase get() {
    // Resolves the repository at call time and wraps it in a new use case.
    return newInstance(sipRepositoryProvider.get());
  }

  public static GetSipAccountsUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new GetSipAccountsUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Direct route when a repository is already at hand.
   */
  public static GetSipAccountsUseCase newInstance(SipRepository sipRepository) {
    return new GetSipAccountsUseCase(sipRepository);
  }
}
