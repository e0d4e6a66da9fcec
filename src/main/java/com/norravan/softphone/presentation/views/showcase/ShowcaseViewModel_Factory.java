/*
 * Creates ShowcaseViewModel objects for Dagger from four dependencies: the showcase repository,
 * the SIP data store, the analytics-event use case and the dark-theme use case. get() resolves
 * each provider again on every call and hands the values to newInstance, which calls the
 * constructor in that fixed order. create() only wraps the providers in a new factory.
 */
package com.norravan.softphone.presentation.views.showcase;

import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore;
import com.norravan.softphone.domain.repository.showcaseRepository.ShowcaseRepository;
import com.norravan.softphone.domain.useCase.analytics.SetEventToAnalyticsUseCase;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until get() runs, and each get()
 * produces a separate view model.
 */
public final class ShowcaseViewModel_Factory implements Factory<ShowcaseViewModel> {
  private final Provider<ShowcaseRepository> showcaseRepositoryProvider;

  private final Provider<SipDataStore> sipDataStoreProvider;

  private final Provider<SetEventToAnalyticsUseCase> setEventToAnalyticsUseCaseProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  public ShowcaseViewModel_Factory(Provider<ShowcaseRepository> showcaseRepositoryProvider,
      Provider<SipDataStore> sipDataStoreProvider,
      Provider<SetEventToAnalyticsUseCase> setEventToAnalyticsUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    this.showcaseRepositoryProvider = showcaseRepositoryProvider;
    this.sipDataStoreProvider = sipDataStoreProvider;
    this.setEventToAnalyticsUseCaseProvider = setEventToAnalyticsUseCaseProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
  }

  @Override
  public ShowcaseViewModel get() {
    return newInstance(showcaseRepositoryProvider.get(), sipDataStoreProvider.get(), setEventToAnalyticsUseCaseProvider.get(), isDarkThemeUseCaseProvider.get());
  }

  public static ShowcaseViewModel_Factory create(
      Provider<ShowcaseRepository> showcaseRepositoryProvider,
      Provider<SipDataStore> sipDataStoreProvider,
      Provider<SetEventToAnalyticsUseCase> setEventToAnalyticsUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider) {
    return new ShowcaseViewModel_Factory(showcaseRepositoryProvider, sipDataStoreProvider, setEventToAnalyticsUseCaseProvider, isDarkThemeUseCaseProvider);
  }

  /**
   * The call is by position, so this parameter order must track ShowcaseViewModel's constructor;
   * create, get and the factory constructor must change along with it.
   */
  public static ShowcaseViewModel newInstance(ShowcaseRepository showcaseRepository,
      SipDataStore sipDataStore, SetEventToAnalyticsUseCase setEventToAnalyticsUseCase,
      IsDarkThemeUseCase isDarkThemeUseCase) {
    return new ShowcaseViewModel(showcaseRepository, sipDataStore, setEventToAnalyticsUseCase, isDarkThemeUseCase);
  }
}
