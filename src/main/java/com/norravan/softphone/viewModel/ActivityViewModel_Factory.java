/*
 * Creates ActivityViewModel objects for Dagger from three use cases: auto-add-plus, push mode and
 * dark theme. get() asks every provider for a value on each call and passes the three to
 * newInstance in constructor order. create() wraps the providers in a new factory.
 */
package com.norravan.softphone.viewModel;

import com.norravan.softphone.domain.useCase.app.GetAutoAddPlusUseCase;
import com.norravan.softphone.domain.useCase.app.GetPushModeUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Caches no ActivityViewModel, so repeated get() calls each build a new one.
 */
public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  private final Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider;

  private final Provider<GetPushModeUseCase> getPushModeUseCaseProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public ActivityViewModel_Factory(
      Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider,
      Provider<GetPushModeUseCase> getPushModeUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.getAutoAddPlusUseCaseProvider = getAutoAddPlusUseCaseProvider;
    this.getPushModeUseCaseProvider = getPushModeUseCaseProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public ActivityViewModel get() {
    return newInstance(getAutoAddPlusUseCaseProvider.get(), getPushModeUseCaseProvider.get(), isDarkThemeUseCaseProvider.get());
  }

  public static ActivityViewModel_Factory create(
      Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider,
      Provider<GetPushModeUseCase> getPushModeUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new ActivityViewModel_Factory(getAutoAddPlusUseCaseProvider, getPushModeUseCaseProvider, isDarkThemeUseCaseProvider);
  }

  /**
   * Public and static so an ActivityViewModel can be built from use cases already in hand; its
   * parameter order has to follow ActivityViewModel's constructor.
   */
  public static ActivityViewModel newInstance(GetAutoAddPlusUseCase getAutoAddPlusUseCase,
      GetPushModeUseCase getPushModeUseCase, IsDarkThemeUseCase isDarkThemeUseCase) {
    return new ActivityViewModel(getAutoAddPlusUseCase, getPushModeUseCase, isDarkThemeUseCase);
  }
}
