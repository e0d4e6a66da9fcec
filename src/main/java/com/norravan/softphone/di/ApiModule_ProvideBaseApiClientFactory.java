/*
 * Supplies the BaseApi client by asking ApiModule.provideBaseApiClient for it, passing one
 * cookie-adding and one cookie-receiving interceptor. create() stores the module and both
 * providers. get() resolves both providers on every call and forwards them to the static helper,
 * which rejects a null result. The static helper can also be called directly with interceptors
 * that are already built.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor;
import com.norravan.softphone.data.network.baseApi.BaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideBaseApiClientFactory implements Factory<BaseApi> {
  private final ApiModule module;

  private final Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

  private final Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider;

  public ApiModule_ProvideBaseApiClientFactory(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider,
      Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider) {
    this.module = module;
    this.addCookiesInterceptorProvider = addCookiesInterceptorProvider;
    this.receivedCookiesInterceptorProvider = receivedCookiesInterceptorProvider;
  }

  @Override
  public BaseApi get() {
    // Argument order matters: the add interceptor goes first and the received interceptor second,
    // matching provideBaseApiClient's parameters. The shop factory uses the reverse order for its
    // own module method.
    return provideBaseApiClient(module, addCookiesInterceptorProvider.get(), receivedCookiesInterceptorProvider.get());
  }

  public static ApiModule_ProvideBaseApiClientFactory create(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider,
      Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider) {
    return new ApiModule_ProvideBaseApiClientFactory(module, addCookiesInterceptorProvider, receivedCookiesInterceptorProvider);
  }

  public static BaseApi provideBaseApiClient(ApiModule instance,
      AddCookiesInterceptor addCookiesInterceptor,
      ReceivedCookiesInterceptor receivedCookiesInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseApiClient(addCookiesInterceptor, receivedCookiesInterceptor));
  }
}
