/*
 * Builds SupportViewModel instances from four use-case providers and resolves none of them until
 * get() is called. get() passes them to newInstance() in one fixed order: dark theme, get issues,
 * update issue status, add issue. That order matches the SupportViewModel constructor. create()
 * builds the factory from providers, while newInstance() accepts ready objects and skips the
 * providers entirely.
 */
package com.norravan.softphone.presentation.screens.more.screens.support;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.issue.AddIssueUseCase;
import com.norravan.softphone.domain.useCase.issue.GetIssuesUseCase;
import com.norravan.softphone.domain.useCase.issue.UpdateIssueStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  /**
   * Providers are stored instead of use cases, so constructing this factory builds no use case.
   */
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<GetIssuesUseCase> getIssuesUseCaseProvider;

  private final Provider<UpdateIssueStatusUseCase> updateIssueStatusUseCaseProvider;

  private final Provider<AddIssueUseCase> addIssueUseCaseProvider;

  /**
   * Only stores the references without null checks, so a null provider fails with a
   * NullPointerException on the first get().
   */
  public SupportViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetIssuesUseCase> getIssuesUseCaseProvider,
      Provider<UpdateIssueStatusUseCase> updateIssueStatusUseCaseProvider,
      Provider<AddIssueUseCase> addIssueUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.getIssuesUseCaseProvider = getIssuesUseCaseProvider;
    this.updateIssueStatusUseCaseProvider = updateIssueStatusUseCaseProvider;
    this.addIssueUseCaseProvider = addIssueUseCaseProvider;
  }

  @Override
  public SupportViewModel get() {
    // Every call asks all four providers again, so whether two view models share a use case
    // depends on how those providers are scoped.
    return newInstance(isDarkThemeUseCaseProvider.get(), getIssuesUseCaseProvider.get(), updateIssueStatusUseCaseProvider.get(), addIssueUseCaseProvider.get());
  }

  public static SupportViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetIssuesUseCase> getIssuesUseCaseProvider,
      Provider<UpdateIssueStatusUseCase> updateIssueStatusUseCaseProvider,
      Provider<AddIssueUseCase> addIssueUseCaseProvider) {
    return new SupportViewModel_Factory(isDarkThemeUseCaseProvider, getIssuesUseCaseProvider, updateIssueStatusUseCaseProvider, addIssueUseCaseProvider);
  }

  public static SupportViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      GetIssuesUseCase getIssuesUseCase, UpdateIssueStatusUseCase updateIssueStatusUseCase,
      AddIssueUseCase addIssueUseCase) {
    return new SupportViewModel(isDarkThemeUseCase, getIssuesUseCase, updateIssueStatusUseCase, addIssueUseCase);
  }
}
