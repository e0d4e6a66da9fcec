/*
 * Supplies the SmsApi client by handing the cookie-adding interceptor to
 * ApiModule.provideSmsApiClient. create() and the constructor only store the module and provider.
 * Each get() call fetches the interceptor and delegates to the static helper.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.network.smsApi.SmsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSmsApiClientFactory implements Factory<SmsApi> {
  private final ApiModule module;

  private final Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

  public ApiModule_ProvideSmsApiClientFactory(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    this.module = module;
    this.addCookiesInterceptorProvider = addCookiesInterceptorProvider;
  }

  @Override
  public SmsApi get() {
    return provideSmsApiClient(module, addCookiesInterceptorProvider.get());
  }

  public static ApiModule_ProvideSmsApiClientFactory create(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    return new ApiModule_ProvideSmsApiClientFactory(module, addCookiesInterceptorProvider);
  }

  public static SmsApi provideSmsApiClient(ApiModule instance,
      AddCookiesInterceptor addCookiesInterceptor) {
    // checkNotNullFromProvides raises a NullPointerException when the module yields null, so a
    // missing SmsApi is reported at this call.
    return Preconditions.checkNotNullFromProvides(instance.provideSmsApiClient(addCookiesInterceptor));
  }
}
