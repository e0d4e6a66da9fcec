/*
 * Supplies GetIssuesUseCase instances to Dagger, each wired to the SupportRepository its provider
 * returns.
 */
package com.norravan.softphone.domain.useCase.issue;

import com.norravan.softphone.domain.repository.SupportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIssuesUseCase_Factory implements Factory<GetIssuesUseCase> {
  private final Provider<SupportRepository> supportRepositoryProvider;

  public GetIssuesUseCase_Factory(Provider<SupportRepository> supportRepositoryProvider) {
    this.supportRepositoryProvider = supportRepositoryProvider;
  }

  @Override
  public GetIssuesUseCase get() {
    // Each call builds a new use case. The provider is queried now, not when the factory was
    // built, so the repository is resolved late.
    return newInstance(supportRepositoryProvider.get());
  }

  public static GetIssuesUseCase_Factory create(
      Provider<SupportRepository> supportRepositoryProvider) {
    return new GetIssuesUseCase_Factory(supportRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no provider.
   */
  public static GetIssuesUseCase newInstance(SupportRepository supportRepository) {
    return new GetIssuesUseCase(supportRepository);
  }
}
