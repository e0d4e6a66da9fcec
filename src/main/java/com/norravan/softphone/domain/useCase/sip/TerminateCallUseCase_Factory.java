/*
 * Creates TerminateCallUseCase objects for Dagger, each built over the SipRepository a stored
 * provider returns at request time.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TerminateCallUseCase_Factory implements Factory<TerminateCallUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public TerminateCallUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public TerminateCallUseCase get() {
    // Makes a new use case on every call; the repository is resolved now, not earlier.
    return newInstance(sipRepositoryProvider.get());
  }

  public static TerminateCallUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new TerminateCallUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Direct construction from a repository the caller supplies.
   */
  public static TerminateCallUseCase newInstance(SipRepository sipRepository) {
    return new TerminateCallUseCase(sipRepository);
  }
}
