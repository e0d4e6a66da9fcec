/*
 * Creates UpdateIssueStatusUseCase for Dagger. The factory keeps only a provider and resolves the
 * SupportRepository when an instance is requested.
 */
package com.norravan.softphone.domain.useCase.issue;

import com.norravan.softphone.domain.repository.SupportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateIssueStatusUseCase_Factory implements Factory<UpdateIssueStatusUseCase> {
  private final Provider<SupportRepository> supportRepositoryProvider;

  public UpdateIssueStatusUseCase_Factory(
      Provider<SupportRepository> supportRepositoryProvider) {
    this.supportRepositoryProvider = supportRepositoryProvider;
  }

  @Override
  public UpdateIssueStatusUseCase get() {
    // There is no caching here, so two calls give two distinct use cases.
    return newInstance(supportRepositoryProvider.get());
  }

  public static UpdateIssueStatusUseCase_Factory create(
      Provider<SupportRepository> supportRepositoryProvider) {
    // Same result as calling the constructor directly.
    return new UpdateIssueStatusUseCase_Factory(supportRepositoryProvider);
  }

  /**
   * Bypasses the provider entirely; the caller supplies the repository.
   */
  public static UpdateIssueStatusUseCase newInstance(SupportRepository supportRepository) {
    return new UpdateIssueStatusUseCase(supportRepository);
  }
}
