/*
 * Builds AddIssueUseCase objects for Dagger, pulling a SupportRepository from a provider each time
 * one is requested.
 */
package com.norravan.softphone.domain.useCase.issue;

import com.norravan.softphone.domain.repository.SupportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddIssueUseCase_Factory implements Factory<AddIssueUseCase> {
  private final Provider<SupportRepository> supportRepositoryProvider;

  public AddIssueUseCase_Factory(Provider<SupportRepository> supportRepositoryProvider) {
    this.supportRepositoryProvider = supportRepositoryProvider;
  }

  @Override
  public AddIssueUseCase get() {
    // Asks the provider anew on every call, so each get() yields a new use case. Whether the
    // repository inside is shared depends on how the provider is bound.
    return newInstance(supportRepositoryProvider.get());
  }

  public static AddIssueUseCase_Factory create(
      Provider<SupportRepository> supportRepositoryProvider) {
    return new AddIssueUseCase_Factory(supportRepositoryProvider);
  }

  public static AddIssueUseCase newInstance(SupportRepository supportRepository) {
    return new AddIssueUseCase(supportRepository);
  }
}
