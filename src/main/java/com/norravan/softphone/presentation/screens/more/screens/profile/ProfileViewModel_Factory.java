/*
 * Builds ProfileViewModel objects for Dagger from four providers held at construction: the user
 * repository, the dark-theme use case, the remote-config use case and a Context. Each get() call
 * pulls one value from every provider and passes them to newInstance, which calls the
 * ProfileViewModel constructor directly. create is a static shortcut for the constructor, and
 * newInstance also lets callers pass ready-made values without going through the providers.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile;

import android.content.Context;

import com.norravan.softphone.domain.repository.userRepository.UserRepository;
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers are stored without being resolved, so no dependency is fetched until get() runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider;

  private final Provider<Context> contextProvider;

  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<Context> contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.getRemoteConfigUseCaseProvider = getRemoteConfigUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The values go in the constructor's parameter order, and each call makes a new
    // ProfileViewModel; whether the repository, use cases and Context are shared between calls
    // depends on how those providers are bound.
    return newInstance(userRepositoryProvider.get(), isDarkThemeUseCaseProvider.get(), getRemoteConfigUseCaseProvider.get(), contextProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<Context> contextProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, isDarkThemeUseCaseProvider, getRemoteConfigUseCaseProvider, contextProvider);
  }

  public static ProfileViewModel newInstance(UserRepository userRepository,
      IsDarkThemeUseCase isDarkThemeUseCase, GetRemoteConfigUseCase getRemoteConfigUseCase,
      Context context) {
    return new ProfileViewModel(userRepository, isDarkThemeUseCase, getRemoteConfigUseCase, context);
  }
}
