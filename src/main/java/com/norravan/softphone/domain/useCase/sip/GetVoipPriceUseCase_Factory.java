/*
 * Supplies GetVoipPriceUseCase to Dagger, pairing each instance with the SipRepository its
 * provider returns.
 */
package com.norravan.softphone.domain.useCase.sip;

import com.norravan.softphone.domain.repository.SipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoipPriceUseCase_Factory implements Factory<GetVoipPriceUseCase> {
  private final Provider<SipRepository> sipRepositoryProvider;

  public GetVoipPriceUseCase_Factory(Provider<SipRepository> sipRepositoryProvider) {
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public GetVoipPriceUseCase get() {
    // Builds a separate use case on every call; the provider decides whether the repository is
    // shared.
    return newInstance(sipRepositoryProvider.get());
  }

  public static GetVoipPriceUseCase_Factory create(Provider<SipRepository> sipRepositoryProvider) {
    return new GetVoipPriceUseCase_Factory(sipRepositoryProvider);
  }

  /**
   * Skips the provider and constructs from a given repository.
   */
  public static GetVoipPriceUseCase newInstance(SipRepository sipRepository) {
    return new GetVoipPriceUseCase(sipRepository);
  }
}
