/*
 * Produces RoamingCalcViewModel objects for Dagger. The constructor keeps three providers
 * (Context, roaming-calc repository, dark-theme use case). get() resolves all three on each call
 * and passes them to newInstance, which constructs the view model directly. create is a static
 * equivalent of the constructor, and newInstance can be called with values already in hand.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc;

import android.content.Context;

import com.norravan.softphone.domain.repository.roamingCalcRepository.RoamingCalcRepository;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoamingCalcViewModel_Factory implements Factory<RoamingCalcViewModel> {
  /**
   * Each provider is kept as is and only asked for a value inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<RoamingCalcRepository> roamingCalcRepositoryProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public RoamingCalcViewModel_Factory(Provider<Context> contextProvider,
      Provider<RoamingCalcRepository> roamingCalcRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.roamingCalcRepositoryProvider = roamingCalcRepositoryProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public RoamingCalcViewModel get() {
    // The order must match RoamingCalcViewModel's constructor (context, repository, use case).
    // Every call builds a separate instance.
    return newInstance(contextProvider.get(), roamingCalcRepositoryProvider.get(), isDarkThemeUseCaseProvider.get());
  }

  public static RoamingCalcViewModel_Factory create(Provider<Context> contextProvider,
      Provider<RoamingCalcRepository> roamingCalcRepositoryProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new RoamingCalcViewModel_Factory(contextProvider, roamingCalcRepositoryProvider, isDarkThemeUseCaseProvider);
  }

  /**
   * Callers must supply non-provider values here; nothing is looked up.
   */
  public static RoamingCalcViewModel newInstance(Context context,
      RoamingCalcRepository roamingCalcRepository, IsDarkThemeUseCase isDarkThemeUseCase) {
    return new RoamingCalcViewModel(context, roamingCalcRepository, isDarkThemeUseCase);
  }
}
