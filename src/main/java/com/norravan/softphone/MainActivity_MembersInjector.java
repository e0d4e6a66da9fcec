/*
 * Sets the two dependency fields of a MainActivity: injectMembers asks each stored Provider for a
 * value and passes it to the matching static inject method, which assigns the activity field
 * directly.
 */
package com.norravan.softphone;

import com.norravan.softphone.di.LocalizationManager;
import com.norravan.softphone.domain.useCase.app.SetAppInBackgroundModeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SetAppInBackgroundModeUseCase> setAppInBackgroundModeUseCaseProvider;

  /**
   * Keeps both providers unresolved until injectMembers is called.
   */
  public MainActivity_MembersInjector(Provider<LocalizationManager> localizationManagerProvider,
      Provider<SetAppInBackgroundModeUseCase> setAppInBackgroundModeUseCaseProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.setAppInBackgroundModeUseCaseProvider = setAppInBackgroundModeUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SetAppInBackgroundModeUseCase> setAppInBackgroundModeUseCaseProvider) {
    return new MainActivity_MembersInjector(localizationManagerProvider, setAppInBackgroundModeUseCaseProvider);
  }

  /**
   * Resolves the localization manager before the background-mode use case, calling get() once on
   * each provider for every call.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectLocalizationManager(instance, localizationManagerProvider.get());
    injectSetAppInBackgroundModeUseCase(instance, setAppInBackgroundModeUseCaseProvider.get());
  }

  /**
   * Plain field assignment with no null check, so the MainActivity field must not be private and
   * is overwritten on each injection.
   */
  public static void injectLocalizationManager(MainActivity instance,
      LocalizationManager localizationManager) {
    instance.localizationManager = localizationManager;
  }

  public static void injectSetAppInBackgroundModeUseCase(MainActivity instance,
      SetAppInBackgroundModeUseCase setAppInBackgroundModeUseCase) {
    instance.setAppInBackgroundModeUseCase = setAppInBackgroundModeUseCase;
  }
}
