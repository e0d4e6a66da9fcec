/*
 * Builds LoginViewModel instances from four providers: an Android Context, an AuthRepository and
 * two app use cases. get fetches one value from each provider, in constructor order, and passes
 * them to newInstance. newInstance can also be called directly with ready-made values. create is
 * the static counterpart of the constructor and stores the providers without calling them.
 */
package com.norravan.softphone.presentation.screens.auth.login;

import android.content.Context;

import com.norravan.softphone.domain.repository.authRepository.AuthRepository;
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider;

  public LoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.getRemoteConfigUseCaseProvider = getRemoteConfigUseCaseProvider;
  }

  /**
   * Providers are queried only here, when a view model is built. A failing provider therefore
   * surfaces when the view model is requested, not when the factory is created.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(contextProvider.get(), authRepositoryProvider.get(), isDarkThemeUseCaseProvider.get(), getRemoteConfigUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider) {
    return new LoginViewModel_Factory(contextProvider, authRepositoryProvider, isDarkThemeUseCaseProvider, getRemoteConfigUseCaseProvider);
  }

  /**
   * Arguments must follow the LoginViewModel constructor order: context, repository, theme use
   * case, then remote-config use case.
   */
  public static LoginViewModel newInstance(Context context, AuthRepository authRepository,
      IsDarkThemeUseCase isDarkThemeUseCase, GetRemoteConfigUseCase getRemoteConfigUseCase) {
    return new LoginViewModel(context, authRepository, isDarkThemeUseCase, getRemoteConfigUseCase);
  }
}
