/*
 * Supplies the PaymentApi client through ApiModule.providePaymentApiClient, whose only input is
 * the cookie-adding interceptor. The constructor just stores the module and provider. Nothing is
 * resolved until get(), which fetches a fresh interceptor from the provider each time.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.network.paymentApi.PaymentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidePaymentApiClientFactory implements Factory<PaymentApi> {
  private final ApiModule module;

  private final Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

  public ApiModule_ProvidePaymentApiClientFactory(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    this.module = module;
    this.addCookiesInterceptorProvider = addCookiesInterceptorProvider;
  }

  @Override
  public PaymentApi get() {
    return providePaymentApiClient(module, addCookiesInterceptorProvider.get());
  }

  public static ApiModule_ProvidePaymentApiClientFactory create(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    return new ApiModule_ProvidePaymentApiClientFactory(module, addCookiesInterceptorProvider);
  }

  public static PaymentApi providePaymentApiClient(ApiModule instance,
      AddCookiesInterceptor addCookiesInterceptor) {
    // checkNotNullFromProvides turns a null PaymentApi from the module into an immediate
    // NullPointerException, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentApiClient(addCookiesInterceptor));
  }
}
