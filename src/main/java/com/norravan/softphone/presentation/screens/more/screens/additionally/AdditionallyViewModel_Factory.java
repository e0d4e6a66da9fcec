/*
 * Builds an AdditionallyViewModel from nine use cases: a theme check plus paired readers and
 * writers for four settings. The constructor and create() only keep the providers. get() resolves
 * all nine when called and passes them to newInstance, which invokes the view model constructor.
 * Callers that already hold the use case objects can call newInstance directly. All fields are
 * final, so a single factory can produce any number of view models.
 */
package com.norravan.softphone.presentation.screens.more.screens.additionally;

import com.norravan.softphone.domain.useCase.app.GetAutoAddPlusUseCase;
import com.norravan.softphone.domain.useCase.app.GetCurrentThemeModeUseCase;
import com.norravan.softphone.domain.useCase.app.GetIsLaunchWithSystemUseCase;
import com.norravan.softphone.domain.useCase.app.GetPushModeUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.app.SetAutoAddPlusUseCase;
import com.norravan.softphone.domain.useCase.app.SetCurrentThemeModeUseCase;
import com.norravan.softphone.domain.useCase.app.SetIsLaunchWithSystemUseCase;
import com.norravan.softphone.domain.useCase.app.SetPushModeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a dagger.internal.Factory it acts as a Provider<AdditionallyViewModel>, and each get()
 * constructs a new view model.
 */
public final class AdditionallyViewModel_Factory implements Factory<AdditionallyViewModel> {
  /**
   * Each field holds a Provider rather than a value, which defers resolving every dependency until
   * get().
   */
  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  /**
   * The reading and writing use cases for one setting arrive as two separate providers, so they
   * are resolved independently of each other.
   */
  private final Provider<GetCurrentThemeModeUseCase> getCurrentThemeModeUseCaseProvider;

  private final Provider<SetCurrentThemeModeUseCase> setCurrentThemeModeUseCaseProvider;

  private final Provider<GetIsLaunchWithSystemUseCase> getIsLaunchWithSystemUseCaseProvider;

  private final Provider<SetIsLaunchWithSystemUseCase> setIsLaunchWithSystemUseCaseProvider;

  private final Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider;

  private final Provider<SetAutoAddPlusUseCase> setAutoAddPlusUseCaseProvider;

  private final Provider<GetPushModeUseCase> getPushModeUseCaseProvider;

  private final Provider<SetPushModeUseCase> setPushModeUseCaseProvider;

  public AdditionallyViewModel_Factory(Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetCurrentThemeModeUseCase> getCurrentThemeModeUseCaseProvider,
      Provider<SetCurrentThemeModeUseCase> setCurrentThemeModeUseCaseProvider,
      Provider<GetIsLaunchWithSystemUseCase> getIsLaunchWithSystemUseCaseProvider,
      Provider<SetIsLaunchWithSystemUseCase> setIsLaunchWithSystemUseCaseProvider,
      Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider,
      Provider<SetAutoAddPlusUseCase> setAutoAddPlusUseCaseProvider,
      Provider<GetPushModeUseCase> getPushModeUseCaseProvider,
      Provider<SetPushModeUseCase> setPushModeUseCaseProvider) {
    // No provider is null-checked here, so a null one fails only when get() calls it.
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.getCurrentThemeModeUseCaseProvider = getCurrentThemeModeUseCaseProvider;
    this.setCurrentThemeModeUseCaseProvider = setCurrentThemeModeUseCaseProvider;
    this.getIsLaunchWithSystemUseCaseProvider = getIsLaunchWithSystemUseCaseProvider;
    this.setIsLaunchWithSystemUseCaseProvider = setIsLaunchWithSystemUseCaseProvider;
    this.getAutoAddPlusUseCaseProvider = getAutoAddPlusUseCaseProvider;
    this.setAutoAddPlusUseCaseProvider = setAutoAddPlusUseCaseProvider;
    this.getPushModeUseCaseProvider = getPushModeUseCaseProvider;
    this.setPushModeUseCaseProvider = setPushModeUseCaseProvider;
  }

  @Override
  public AdditionallyViewModel get() {
    // Resolves the providers in declaration order with one get() each. If any provider throws, no
    // view model is built.
    return newInstance(isDarkThemeUseCaseProvider.get(), getCurrentThemeModeUseCaseProvider.get(), setCurrentThemeModeUseCaseProvider.get(), getIsLaunchWithSystemUseCaseProvider.get(), setIsLaunchWithSystemUseCaseProvider.get(), getAutoAddPlusUseCaseProvider.get(), setAutoAddPlusUseCaseProvider.get(), getPushModeUseCaseProvider.get(), setPushModeUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static AdditionallyViewModel_Factory create(
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<GetCurrentThemeModeUseCase> getCurrentThemeModeUseCaseProvider,
      Provider<SetCurrentThemeModeUseCase> setCurrentThemeModeUseCaseProvider,
      Provider<GetIsLaunchWithSystemUseCase> getIsLaunchWithSystemUseCaseProvider,
      Provider<SetIsLaunchWithSystemUseCase> setIsLaunchWithSystemUseCaseProvider,
      Provider<GetAutoAddPlusUseCase> getAutoAddPlusUseCaseProvider,
      Provider<SetAutoAddPlusUseCase> setAutoAddPlusUseCaseProvider,
      Provider<GetPushModeUseCase> getPushModeUseCaseProvider,
      Provider<SetPushModeUseCase> setPushModeUseCaseProvider) {
    return new AdditionallyViewModel_Factory(isDarkThemeUseCaseProvider, getCurrentThemeModeUseCaseProvider, setCurrentThemeModeUseCaseProvider, getIsLaunchWithSystemUseCaseProvider, setIsLaunchWithSystemUseCaseProvider, getAutoAddPlusUseCaseProvider, setAutoAddPlusUseCaseProvider, getPushModeUseCaseProvider, setPushModeUseCaseProvider);
  }

  /**
   * Parameter order matches AdditionallyViewModel's constructor. All nine types are distinct, so
   * the compiler rejects a mismatched order instead of silently swapping arguments.
   */
  public static AdditionallyViewModel newInstance(IsDarkThemeUseCase isDarkThemeUseCase,
      GetCurrentThemeModeUseCase getCurrentThemeModeUseCase,
      SetCurrentThemeModeUseCase setCurrentThemeModeUseCase,
      GetIsLaunchWithSystemUseCase getIsLaunchWithSystemUseCase,
      SetIsLaunchWithSystemUseCase setIsLaunchWithSystemUseCase,
      GetAutoAddPlusUseCase getAutoAddPlusUseCase, SetAutoAddPlusUseCase setAutoAddPlusUseCase,
      GetPushModeUseCase getPushModeUseCase, SetPushModeUseCase setPushModeUseCase) {
    // Returns the view model without storing it, so the factory keeps no reference to what it
    // creates.
    return new AdditionallyViewModel(isDarkThemeUseCase, getCurrentThemeModeUseCase, setCurrentThemeModeUseCase, getIsLaunchWithSystemUseCase, setIsLaunchWithSystemUseCase, getAutoAddPlusUseCase, setAutoAddPlusUseCase, getPushModeUseCase, setPushModeUseCase);
  }
}
