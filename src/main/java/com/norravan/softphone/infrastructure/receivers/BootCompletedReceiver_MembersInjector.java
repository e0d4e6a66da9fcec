/*
 * Fills the two use-case fields of a BootCompletedReceiver from providers that are stored at
 * construction. injectMembers takes one instance from each provider and hands it to the static
 * setters. Those setters write the fields directly, so a caller that already holds the instances
 * can use them on their own. The fields are assigned in a fixed order: launch-with-system first,
 * then background mode.
 */
package com.norravan.softphone.infrastructure.receivers;

import com.norravan.softphone.domain.useCase.app.GetIsLaunchWithSystemUseCase;
import com.norravan.softphone.domain.useCase.app.SetAppInBackgroundModeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<GetIsLaunchWithSystemUseCase> getIsLaunchWithSystemUseCaseProvider;

  private final Provider<SetAppInBackgroundModeUseCase> setAppInBackgroundModeUseCaseProvider;

  public BootCompletedReceiver_MembersInjector(
      Provider<GetIsLaunchWithSystemUseCase> getIsLaunchWithSystemUseCaseProvider,
      Provider<SetAppInBackgroundModeUseCase> setAppInBackgroundModeUseCaseProvider) {
    this.getIsLaunchWithSystemUseCaseProvider = getIsLaunchWithSystemUseCaseProvider;
    this.setAppInBackgroundModeUseCaseProvider = setAppInBackgroundModeUseCaseProvider;
  }

  public static MembersInjector<BootCompletedReceiver> create(
      Provider<GetIsLaunchWithSystemUseCase> getIsLaunchWithSystemUseCaseProvider,
      Provider<SetAppInBackgroundModeUseCase> setAppInBackgroundModeUseCaseProvider) {
    return new BootCompletedReceiver_MembersInjector(getIsLaunchWithSystemUseCaseProvider, setAppInBackgroundModeUseCaseProvider);
  }

  /**
   * Each call asks both providers again, so whether receivers share use-case instances depends on
   * how the providers are scoped.
   */
  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    injectGetIsLaunchWithSystemUseCase(instance, getIsLaunchWithSystemUseCaseProvider.get());
    injectSetAppInBackgroundModeUseCase(instance, setAppInBackgroundModeUseCaseProvider.get());
  }

  public static void injectGetIsLaunchWithSystemUseCase(BootCompletedReceiver instance,
      GetIsLaunchWithSystemUseCase getIsLaunchWithSystemUseCase) {
    // The field is written from another class in the same package, so the receiver's field cannot
    // be private.
    instance.getIsLaunchWithSystemUseCase = getIsLaunchWithSystemUseCase;
  }

  public static void injectSetAppInBackgroundModeUseCase(BootCompletedReceiver instance,
      SetAppInBackgroundModeUseCase setAppInBackgroundModeUseCase) {
    instance.setAppInBackgroundModeUseCase = setAppInBackgroundModeUseCase;
  }
}
