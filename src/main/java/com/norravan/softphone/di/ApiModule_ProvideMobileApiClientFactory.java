/*
 * Supplies the ApiMobile client from ApiModule.provideMobileApiClient, which takes only the
 * cookie-adding interceptor. get() fetches that interceptor from its provider on every call and
 * passes it, with the stored module, to the static helper.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.network.apiMobile.ApiMobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideMobileApiClientFactory implements Factory<ApiMobile> {
  private final ApiModule module;

  private final Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

  public ApiModule_ProvideMobileApiClientFactory(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    this.module = module;
    this.addCookiesInterceptorProvider = addCookiesInterceptorProvider;
  }

  @Override
  public ApiMobile get() {
    return provideMobileApiClient(module, addCookiesInterceptorProvider.get());
  }

  public static ApiModule_ProvideMobileApiClientFactory create(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    return new ApiModule_ProvideMobileApiClientFactory(module, addCookiesInterceptorProvider);
  }

  public static ApiMobile provideMobileApiClient(ApiModule instance,
      AddCookiesInterceptor addCookiesInterceptor) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException rather than handing null to the injection site, so this method never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileApiClient(addCookiesInterceptor));
  }
}
