/*
 * Supplies GetPendingPhonesUseCase objects to Dagger, taking a SipRepository from a provider at
 * each request.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPendingPhonesUseCase_Factory implements Factory<GetPendingPhonesUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public GetPendingPhonesUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public GetPendingPhonesUseCase get() {
    // Builds a fresh use case per call. The repository is fetched now, not when the factory was
    // created.
    return newInstance(sipRepositoryProvider.get());
  }

  public static GetPendingPhonesUseCase_Factory create(
      Provider<SipRepository> sipRepositoryProvider) {
    return new GetPendingPhonesUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Builds directly from a supplied repository, without any provider.
   */
  public static GetPendingPhonesUseCase newInstance(SipRepository sipRepository) {
    return new GetPendingPhonesUseCase(sipRepository);
  }
}
