/*
 * Supplies the ServicesApi client by calling ApiModule.provideServicesApiClient with a
 * cookie-adding interceptor. get() and the static helper share one path: get() resolves the
 * provider and delegates, while the static helper can be used directly when the interceptor is
 * already at hand.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.network.servicesApi.ServicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideServicesApiClientFactory implements Factory<ServicesApi> {
  private final ApiModule module;

  private final Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

  public ApiModule_ProvideServicesApiClientFactory(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    this.module = module;
    this.addCookiesInterceptorProvider = addCookiesInterceptorProvider;
  }

  @Override
  public ServicesApi get() {
    return provideServicesApiClient(module, addCookiesInterceptorProvider.get());
  }

  public static ApiModule_ProvideServicesApiClientFactory create(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    return new ApiModule_ProvideServicesApiClientFactory(module, addCookiesInterceptorProvider);
  }

  public static ServicesApi provideServicesApiClient(ApiModule instance,
      AddCookiesInterceptor addCookiesInterceptor) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here, so
    // a missing client is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideServicesApiClient(addCookiesInterceptor));
  }
}
