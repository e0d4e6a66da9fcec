/*
 * Creates FetchSipAccountsUseCase objects for Dagger, each receiving whatever SipRepository the
 * held provider yields at request time.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchSipAccountsUseCase_Factory implements Factory<FetchSipAccountsUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public FetchSipAccountsUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public FetchSipAccountsUseCase get() {
    // Makes a new use case per call. Whether the repository is shared is decided by the provider's
    // binding, not by this factory.
    return newInstance(sipRepositoryProvider.get());
  }

  public static FetchSipAccountsUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    // Same result as invoking the constructor.
    return new FetchSipAccountsUseCase_Factory(sipRepositoryProvider);
  }

  public static FetchSipAccountsUseCase newInstance(SipRepository sipRepository) {
    return new FetchSipAccountsUseCase(sipRepository);
  }
}
