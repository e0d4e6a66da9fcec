/*
 * Supplies DeclineCallUseCase objects to Dagger. The factory stores only a SipRepository provider
 * and resolves it per request.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeclineCallUseCase_Factory implements Factory<DeclineCallUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public DeclineCallUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public DeclineCallUseCase get() {
    // Every call constructs a distinct use case; no instance is kept.
    return newInstance(sipRepositoryProvider.get());
  }

  public static DeclineCallUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new DeclineCallUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Builds the use case straight from a given repository, skipping the provider.
   */
  public static DeclineCallUseCase newInstance(SipRepository sipRepository) {
    return new DeclineCallUseCase(sipRepository);
  }
}
