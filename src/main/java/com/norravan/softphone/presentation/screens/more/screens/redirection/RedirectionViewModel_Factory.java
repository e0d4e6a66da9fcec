/*
 * Creates RedirectionViewModel objects for Dagger from three stored providers: the Context, the
 * VPBX repository and the dark-theme use case. get() reads each provider once and passes the
 * results to newInstance, which calls the constructor. create wraps the constructor so callers do
 * not need to name the class.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection;

import android.content.Context;

import com.norravan.softphone.domain.repository.vpbxRepository.VPBXRepository;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedirectionViewModel_Factory implements Factory<RedirectionViewModel> {
  /**
   * Held unresolved until get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VPBXRepository> vpbxRepositoryProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public RedirectionViewModel_Factory(Provider<Context> contextProvider,
      Provider<VPBXRepository> vpbxRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.vpbxRepositoryProvider = vpbxRepositoryProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public RedirectionViewModel get() {
    // The arguments follow the constructor's order (context, repository, use case). All three
    // providers are queried on every call, and each call returns a new view model.
    return newInstance(contextProvider.get(), vpbxRepositoryProvider.get(), isDarkThemeUseCaseProvider.get());
  }

  public static RedirectionViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VPBXRepository> vpbxRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new RedirectionViewModel_Factory(contextProvider, vpbxRepositoryProvider, isDarkThemeUseCaseProvider);
  }

  public static RedirectionViewModel newInstance(Context context, VPBXRepository vpbxRepository,
      IsDarkThemeUseCase isDarkThemeUseCase) {
    return new RedirectionViewModel(context, vpbxRepository, isDarkThemeUseCase);
  }
}
