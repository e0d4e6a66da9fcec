/*
 * Supplies AnswerCallUseCase objects to Dagger, each built over the SipRepository returned by the
 * stored provider.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerCallUseCase_Factory implements Factory<AnswerCallUseCase> {
  /**
   * A provider is held rather than the repository itself, so the repository is fetched only when
   * get() runs.
   */
  private final Provider<SipRepository> sipRepositoryProvider;

  public AnswerCallUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public AnswerCallUseCase get() {
    // Returns a new use case on every call; nothing is cached.
    return newInstance(sipRepositoryProvider.get());
  }

  public static AnswerCallUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new AnswerCallUseCase_Factory(sipRepositoryProvider);
  }

  public static AnswerCallUseCase newInstance(SipRepository sipRepository) {
    return new AnswerCallUseCase(sipRepository);
  }
}
