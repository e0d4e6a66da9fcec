/*
 * Builds SplashViewModel objects for Dagger from five use-case providers kept in fields. Each
 * get() call asks every provider for a value and passes the results to newInstance. newInstance
 * calls the SplashViewModel constructor by position, in this order: remote-config loader, app
 * check, remote-config getter, auth getter, beta-warning flag. create() only wraps the five
 * providers in a new factory, and newInstance also lets a caller build the view model from use
 * cases it already has.
 */
package com.norravan.softphone.presentation.screens.splash;

import com.norravan.softphone.domain.useCase.app.CheckAppUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsBetaWarningAccept;
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase;
import com.norravan.softphone.domain.useCase.app.LoadRemoteConfigUseCase;
import com.norravan.softphone.domain.useCase.auth.GetAuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the object graph can ask it for a SplashViewModel; it caches
 * nothing, so each get() yields a separate view model.
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<LoadRemoteConfigUseCase> loadRemoteConfigUseCaseProvider;

  private final Provider<CheckAppUseCase> checkAppUseCaseProvider;

  private final Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider;

  private final Provider<GetAuthUseCase> getAuthUseCaseProvider;

  private final Provider<GetIsBetaWarningAccept> getIsBetaWarningAcceptProvider;

  public SplashViewModel_Factory(Provider<LoadRemoteConfigUseCase> loadRemoteConfigUseCaseProvider,
      Provider<CheckAppUseCase> checkAppUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<GetAuthUseCase> getAuthUseCaseProvider,
      Provider<GetIsBetaWarningAccept> getIsBetaWarningAcceptProvider) {
    this.loadRemoteConfigUseCaseProvider = loadRemoteConfigUseCaseProvider;
    this.checkAppUseCaseProvider = checkAppUseCaseProvider;
    this.getRemoteConfigUseCaseProvider = getRemoteConfigUseCaseProvider;
    this.getAuthUseCaseProvider = getAuthUseCaseProvider;
    this.getIsBetaWarningAcceptProvider = getIsBetaWarningAcceptProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are resolved on every call rather than once in the constructor, so each view model
    // gets whatever the providers return at that moment.
    return newInstance(loadRemoteConfigUseCaseProvider.get(), checkAppUseCaseProvider.get(), getRemoteConfigUseCaseProvider.get(), getAuthUseCaseProvider.get(), getIsBetaWarningAcceptProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<LoadRemoteConfigUseCase> loadRemoteConfigUseCaseProvider,
      Provider<CheckAppUseCase> checkAppUseCaseProvider,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<GetAuthUseCase> getAuthUseCaseProvider,
      Provider<GetIsBetaWarningAccept> getIsBetaWarningAcceptProvider) {
    return new SplashViewModel_Factory(loadRemoteConfigUseCaseProvider, checkAppUseCaseProvider, getRemoteConfigUseCaseProvider, getAuthUseCaseProvider, getIsBetaWarningAcceptProvider);
  }

  /**
   * The arguments are passed by position, so they must follow SplashViewModel's constructor; if
   * that constructor's parameters change, this method, create, get and the factory constructor
   * must change with it.
   */
  public static SplashViewModel newInstance(LoadRemoteConfigUseCase loadRemoteConfigUseCase,
      CheckAppUseCase checkAppUseCase, GetRemoteConfigUseCase getRemoteConfigUseCase,
      GetAuthUseCase getAuthUseCase, GetIsBetaWarningAccept getIsBetaWarningAccept) {
    return new SplashViewModel(loadRemoteConfigUseCase, checkAppUseCase, getRemoteConfigUseCase, getAuthUseCase, getIsBetaWarningAccept);
  }
}
