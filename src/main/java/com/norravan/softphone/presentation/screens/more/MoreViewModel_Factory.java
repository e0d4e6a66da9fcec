/*
 * Builds a MoreViewModel from nine dependencies, each reached through its own javax.inject
 * Provider. The instance constructor and create() only store the providers. get() resolves every
 * provider at the moment it is called and hands the nine values to newInstance, which calls the
 * MoreViewModel constructor. newInstance can also be called directly with ready objects, which
 * skips the providers. No field changes after construction, so one factory can serve any number of
 * get() calls.
 */
package com.norravan.softphone.presentation.screens.more;

import android.content.Context;

import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor;
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase;
import com.norravan.softphone.domain.useCase.app.RemoveDeviceUseCase;
import com.norravan.softphone.domain.useCase.auth.RemoveFcmTokenUseCase;
import com.norravan.softphone.domain.useCase.sip.ClearSipCacheUseCase;
import com.norravan.softphone.domain.useCase.sip.UnRegisterSipAccountsUseCase;
import com.norravan.softphone.domain.useCase.user.ClearUserCacheUseCase;
import com.norravan.softphone.utils.RingtonesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing dagger.internal.Factory lets the container use this as a Provider<MoreViewModel>,
 * and every get() call yields a new MoreViewModel.
 */
public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  /**
   * The fields hold providers rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<UnRegisterSipAccountsUseCase> unRegisterSipAccountsUseCaseProvider;

  private final Provider<RemoveFcmTokenUseCase> removeFcmTokenUseCaseProvider;

  private final Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider;

  private final Provider<ClearUserCacheUseCase> clearUserCacheUseCaseProvider;

  private final Provider<ClearSipCacheUseCase> clearSipCacheUseCaseProvider;

  private final Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider;

  private final Provider<RingtonesManager> ringtoneManagerProvider;

  /**
   * The Context arrives like any other dependency, and which Context it is depends on the binding
   * that feeds this provider.
   */
  private final Provider<Context> contextProvider;

  public MoreViewModel_Factory(Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<UnRegisterSipAccountsUseCase> unRegisterSipAccountsUseCaseProvider,
      Provider<RemoveFcmTokenUseCase> removeFcmTokenUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<ClearUserCacheUseCase> clearUserCacheUseCaseProvider,
      Provider<ClearSipCacheUseCase> clearSipCacheUseCaseProvider,
      Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider,
      Provider<RingtonesManager> ringtoneManagerProvider, Provider<Context> contextProvider) {
    // Providers are stored without null checks, so a null provider only surfaces as a
    // NullPointerException when get() dereferences it.
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.unRegisterSipAccountsUseCaseProvider = unRegisterSipAccountsUseCaseProvider;
    this.removeFcmTokenUseCaseProvider = removeFcmTokenUseCaseProvider;
    this.isDarkThemeUseCaseProvider = isDarkThemeUseCaseProvider;
    this.clearUserCacheUseCaseProvider = clearUserCacheUseCaseProvider;
    this.clearSipCacheUseCaseProvider = clearSipCacheUseCaseProvider;
    this.receivedCookiesInterceptorProvider = receivedCookiesInterceptorProvider;
    this.ringtoneManagerProvider = ringtoneManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MoreViewModel get() {
    // Calls each provider.get() once, left to right in constructor order, which makes nine lookups
    // per view model. Whether two calls return the same object depends on each provider's scope.
    return newInstance(removeDeviceUseCaseProvider.get(), unRegisterSipAccountsUseCaseProvider.get(), removeFcmTokenUseCaseProvider.get(), isDarkThemeUseCaseProvider.get(), clearUserCacheUseCaseProvider.get(), clearSipCacheUseCaseProvider.get(), receivedCookiesInterceptorProvider.get(), ringtoneManagerProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, used where a factory is wired from
   * providers.
   */
  public static MoreViewModel_Factory create(Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<UnRegisterSipAccountsUseCase> unRegisterSipAccountsUseCaseProvider,
      Provider<RemoveFcmTokenUseCase> removeFcmTokenUseCaseProvider,
      Provider<IsDarkThemeUseCase> isDarkThemeUseCaseProvider,
      Provider<ClearUserCacheUseCase> clearUserCacheUseCaseProvider,
      Provider<ClearSipCacheUseCase> clearSipCacheUseCaseProvider,
      Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider,
      Provider<RingtonesManager> ringtoneManagerProvider, Provider<Context> contextProvider) {
    return new MoreViewModel_Factory(removeDeviceUseCaseProvider, unRegisterSipAccountsUseCaseProvider, removeFcmTokenUseCaseProvider, isDarkThemeUseCaseProvider, clearUserCacheUseCaseProvider, clearSipCacheUseCaseProvider, receivedCookiesInterceptorProvider, ringtoneManagerProvider, contextProvider);
  }

  /**
   * Argument order mirrors MoreViewModel's constructor. Because all nine parameter types differ, a
   * reordering here would fail to compile rather than swap values.
   */
  public static MoreViewModel newInstance(RemoveDeviceUseCase removeDeviceUseCase,
      UnRegisterSipAccountsUseCase unRegisterSipAccountsUseCase,
      RemoveFcmTokenUseCase removeFcmTokenUseCase, IsDarkThemeUseCase isDarkThemeUseCase,
      ClearUserCacheUseCase clearUserCacheUseCase, ClearSipCacheUseCase clearSipCacheUseCase,
      ReceivedCookiesInterceptor receivedCookiesInterceptor, RingtonesManager ringtoneManager,
      Context context) {
    return new MoreViewModel(removeDeviceUseCase, unRegisterSipAccountsUseCase, removeFcmTokenUseCase, isDarkThemeUseCase, clearUserCacheUseCase, clearSipCacheUseCase, receivedCookiesInterceptor, ringtoneManager, context);
  }
}
