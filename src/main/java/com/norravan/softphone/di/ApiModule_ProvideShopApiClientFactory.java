/*
 * Supplies the ShopApi client through ApiModule.provideShopApiClient, which needs both a
 * cookie-receiving and a cookie-adding interceptor. Unlike the BaseApi factory, this one takes the
 * received interceptor first in its constructor, in create() and in the static helper. The
 * provider arguments must therefore follow that order.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor;
import com.norravan.softphone.data.network.shopApi.ShopApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideShopApiClientFactory implements Factory<ShopApi> {
  private final ApiModule module;

  private final Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider;

  private final Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

  public ApiModule_ProvideShopApiClientFactory(ApiModule module,
      Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    this.module = module;
    this.receivedCookiesInterceptorProvider = receivedCookiesInterceptorProvider;
    this.addCookiesInterceptorProvider = addCookiesInterceptorProvider;
  }

  @Override
  public ShopApi get() {
    // The received-cookies provider is resolved before the add-cookies provider, and each get()
    // call resolves both again.
    return provideShopApiClient(module, receivedCookiesInterceptorProvider.get(), addCookiesInterceptorProvider.get());
  }

  public static ApiModule_ProvideShopApiClientFactory create(ApiModule module,
      Provider<ReceivedCookiesInterceptor> receivedCookiesInterceptorProvider,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    return new ApiModule_ProvideShopApiClientFactory(module, receivedCookiesInterceptorProvider, addCookiesInterceptorProvider);
  }

  public static ShopApi provideShopApiClient(ApiModule instance,
      ReceivedCookiesInterceptor receivedCookiesInterceptor,
      AddCookiesInterceptor addCookiesInterceptor) {
    // A null ShopApi from the module makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideShopApiClient(receivedCookiesInterceptor, addCookiesInterceptor));
  }
}
