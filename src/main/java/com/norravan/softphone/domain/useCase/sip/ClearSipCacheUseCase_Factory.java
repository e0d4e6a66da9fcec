/*
 * Produces ClearSipCacheUseCase instances for Dagger by pairing each with a SipRepository taken
 * from a provider on demand.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearSipCacheUseCase_Factory implements Factory<ClearSipCacheUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public ClearSipCacheUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public ClearSipCacheUseCase get() {
    // The provider is queried here on every request, so a fresh use case is built each time.
    return newInstance(sipRepositoryProvider.get());
  }

  public static ClearSipCacheUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new ClearSipCacheUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Direct construction for code that already holds a repository.
   */
  public static ClearSipCacheUseCase newInstance(SipRepository sipRepository) {
    return new ClearSipCacheUseCase(sipRepository);
  }
}
