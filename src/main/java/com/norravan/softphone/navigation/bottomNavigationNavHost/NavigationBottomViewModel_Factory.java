/*
 * Builds NavigationBottomViewModel instances, taking the dark-theme use case from a provider
 * stored at construction. get delegates to newInstance, which a caller that already holds the use
 * case can call directly. create is a static alternative to the constructor.
 */
package com.norravan.softphone.navigation.bottomNavigationNavHost;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationBottomViewModel_Factory implements Factory<NavigationBottomViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public NavigationBottomViewModel_Factory(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  /**
   * A fresh view model is built on every call, and nothing is cached here.
   */
  @Override
  public NavigationBottomViewModel get() {
    return newInstance(isDarkThemeUseCaseProvider.get());
  }

  public static NavigationBottomViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new NavigationBottomViewModel_Factory(isDarkThemeUseCaseProvider);
  }

  public static NavigationBottomViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase) {
    return new NavigationBottomViewModel(isDarkThemeUseCase);
  }
}
