/*
 * Builds UserViewModel instances for Dagger from nine use case providers. The constructor only
 * stores them, get() resolves each one and passes the results to newInstance, and newInstance
 * calls the UserViewModel constructor with them in the same order. create() wraps a set of
 * providers in a new factory, and newInstance() can be called on its own when the use cases
 * already exist.
 */
package com.norravan.softphone.viewModel.user;

import com.norravan.softphone.domain.useCase.analytics.SetUserIdToAnalyticsUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsRestrictModeUseCase;
import com.norravan.softphone.domain.useCase.app.SetRestrictModeUseCase;
import com.norravan.softphone.domain.useCase.auth.UpdateAccountAuthUseCase;
import com.norravan.softphone.domain.useCase.user.FetchContractsUseCase;
import com.norravan.softphone.domain.useCase.user.FetchUserUseCase;
import com.norravan.softphone.domain.useCase.user.GetContractsUseCase;
import com.norravan.softphone.domain.useCase.user.GetDefaultAccountFromCacheUseCase;
import com.norravan.softphone.domain.useCase.user.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() produces a fresh UserViewModel. The factory caches nothing, so any sharing of a
 * single view model has to come from the caller.
 */
public final class UserViewModel_Factory implements Factory<UserViewModel> {
  /**
   * Providers stay unresolved until get(), so each use case is looked up once per view model
   * built, not once per factory.
   */
  private final Provider<GetIsRestrictModeUseCase> getIsRestrictModeUseCaseProvider;

  /**
   * Holds the GetDefaultAccountFromCacheUseCase provider under the name
   * getDefaultAccountUseCaseProvider. The same name is used by the matching parameters in the
   * constructor, create() and newInstance().
   */
  private final Provider<GetDefaultAccountFromCacheUseCase> getDefaultAccountUseCaseProvider;

  private final Provider<UpdateAccountAuthUseCase> updateAccountAuthUseCaseProvider;

  private final Provider<GetContractsUseCase> getContractsUseCaseProvider;

  private final Provider<FetchContractsUseCase> fetchContractsUseCaseProvider;

  private final Provider<SetRestrictModeUseCase> setRestrictModeUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<FetchUserUseCase> fetchUserUseCaseProvider;

  private final Provider<SetUserIdToAnalyticsUseCase> setUserIdToAnalyticsUseCaseProvider;

  /**
   * Stores the providers without checking them. A null provider is noticed only as a
   * NullPointerException when get() calls it.
   */
  public UserViewModel_Factory(
      Provider<GetIsRestrictModeUseCase> getIsRestrictModeUseCaseProvider,
      Provider<GetDefaultAccountFromCacheUseCase> getDefaultAccountUseCaseProvider,
      Provider<UpdateAccountAuthUseCase> updateAccountAuthUseCaseProvider,
      Provider<GetContractsUseCase> getContractsUseCaseProvider,
      Provider<FetchContractsUseCase> fetchContractsUseCaseProvider,
      Provider<SetRestrictModeUseCase> setRestrictModeUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<FetchUserUseCase> fetchUserUseCaseProvider,
      Provider<SetUserIdToAnalyticsUseCase> setUserIdToAnalyticsUseCaseProvider) {
    this.getIsRestrictModeUseCaseProvider = getIsRestrictModeUseCaseProvider;
    this.getDefaultAccountUseCaseProvider = getDefaultAccountUseCaseProvider;
    this.updateAccountAuthUseCaseProvider = updateAccountAuthUseCaseProvider;
    this.getContractsUseCaseProvider = getContractsUseCaseProvider;
    this.fetchContractsUseCaseProvider = fetchContractsUseCaseProvider;
    this.setRestrictModeUseCaseProvider = setRestrictModeUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.fetchUserUseCaseProvider = fetchUserUseCaseProvider;
    this.setUserIdToAnalyticsUseCaseProvider = setUserIdToAnalyticsUseCaseProvider;
  }

  @Override
  public UserViewModel get() {
    // Arguments are evaluated left to right, starting with getIsRestrictModeUseCaseProvider and
    // ending with setUserIdToAnalyticsUseCaseProvider. If any provider throws, the later ones are
    // not called and no UserViewModel is made.
    return newInstance(getIsRestrictModeUseCaseProvider.get(), getDefaultAccountUseCaseProvider.get(), updateAccountAuthUseCaseProvider.get(), getContractsUseCaseProvider.get(), fetchContractsUseCaseProvider.get(), setRestrictModeUseCaseProvider.get(), getUserUseCaseProvider.get(), fetchUserUseCaseProvider.get(), setUserIdToAnalyticsUseCaseProvider.get());
  }

  /**
   * Forwards its nine providers unchanged to the constructor, so each call returns a separate
   * factory.
   */
  public static UserViewModel_Factory create(
      Provider<GetIsRestrictModeUseCase> getIsRestrictModeUseCaseProvider,
      Provider<GetDefaultAccountFromCacheUseCase> getDefaultAccountUseCaseProvider,
      Provider<UpdateAccountAuthUseCase> updateAccountAuthUseCaseProvider,
      Provider<GetContractsUseCase> getContractsUseCaseProvider,
      Provider<FetchContractsUseCase> fetchContractsUseCaseProvider,
      Provider<SetRestrictModeUseCase> setRestrictModeUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<FetchUserUseCase> fetchUserUseCaseProvider,
      Provider<SetUserIdToAnalyticsUseCase> setUserIdToAnalyticsUseCaseProvider) {
    return new UserViewModel_Factory(getIsRestrictModeUseCaseProvider, getDefaultAccountUseCaseProvider, updateAccountAuthUseCaseProvider, getContractsUseCaseProvider, fetchContractsUseCaseProvider, setRestrictModeUseCaseProvider, getUserUseCaseProvider, fetchUserUseCaseProvider, setUserIdToAnalyticsUseCaseProvider);
  }

  /**
   * Creates a UserViewModel from use cases already at hand, skipping the providers. The argument
   * order has to follow the UserViewModel constructor.
   */
  public static UserViewModel newInstance(GetIsRestrictModeUseCase getIsRestrictModeUseCase,
      GetDefaultAccountFromCacheUseCase getDefaultAccountUseCase,
      UpdateAccountAuthUseCase updateAccountAuthUseCase,
      GetContractsUseCase getContractsUseCase, FetchContractsUseCase fetchContractsUseCase,
      SetRestrictModeUseCase setRestrictModeUseCase, GetUserUseCase getUserUseCase,
      FetchUserUseCase fetchUserUseCase, SetUserIdToAnalyticsUseCase setUserIdToAnalyticsUseCase) {
    return new UserViewModel(getIsRestrictModeUseCase, getDefaultAccountUseCase, updateAccountAuthUseCase, getContractsUseCase, fetchContractsUseCase, setRestrictModeUseCase, getUserUseCase, fetchUserUseCase, setUserIdToAnalyticsUseCase);
  }
}
