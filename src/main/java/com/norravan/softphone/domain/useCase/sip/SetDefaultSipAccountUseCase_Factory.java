/*
 * Creates SetDefaultSipAccountUseCase objects for Dagger, wiring each to the SipRepository
 * returned by its provider when requested.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetDefaultSipAccountUseCase_Factory implements Factory<SetDefaultSipAccountUseCase> {
  /**
   * Stored unresolved, so building the factory does not touch the repository.
   */
  private final Provider<SipRepository> sipRepositoryProvider;

  public SetDefaultSipAccountUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public SetDefaultSipAccountUseCase get() {
    // Makes one new use case per call.
    return newInstance(sipRepositoryProvider.get());
  }

  public static SetDefaultSipAccountUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new SetDefaultSipAccountUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Skips the provider; the caller passes the repository in.
   */
  public static SetDefaultSipAccountUseCase newInstance(SipRepository sipRepository) {
    return new SetDefaultSipAccountUseCase(sipRepository);
  }
}
