/*
 * Produces MakeSipCallUseCase objects for Dagger, resolving a SipRepository from a stored provider
 * for each one.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeSipCallUseCase_Factory implements Factory<MakeSipCallUseCase> {
  /**
   * Read late, in get(), never in the constructor.
   */
  private final Provider<SipRepository> sipRepositoryProvider;

  public MakeSipCallUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public MakeSipCallUseCase get() {
    // Every call yields a new use case; the factory keeps none.
    return newInstance(sipRepositoryProvider.get());
  }

  public static MakeSipCallUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new MakeSipCallUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Constructs straight from a repository the caller already holds.
   */
  public static MakeSipCallUseCase newInstance(SipRepository sipRepository) {
    return new MakeSipCallUseCase(sipRepository);
  }
}
