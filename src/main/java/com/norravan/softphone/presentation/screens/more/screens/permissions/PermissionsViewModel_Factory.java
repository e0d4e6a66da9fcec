/*
 * Creates PermissionsViewModel instances for Dagger from a single theme use-case provider.
 */
package com.norravan.softphone.presentation.screens.more.screens.permissions;

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsViewModel_Factory implements Factory<PermissionsViewModel> {
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public PermissionsViewModel_Factory(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public PermissionsViewModel get() {
    // The provider is queried on each get call, so repeated calls may or may not receive the same
    // use case, depending on its scope.
    return newInstance(isDarkThemeUseCaseProvider.get());
  }

  public static PermissionsViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new PermissionsViewModel_Factory(isDarkThemeUseCaseProvider);
  }

  public static PermissionsViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase) {
    return new PermissionsViewModel(isDarkThemeUseCase);
  }
}
