/*
 * Supplies the VPBXApi client through ApiModule.provideVPBXApiClient, whose one input is the
 * cookie-adding interceptor. get() resolves that interceptor from its provider on every call, then
 * passes it and the stored module to the static helper.
 */
package com.norravan.softphone.di;

import com.norravan.softphone.data.cookie.AddCookiesInterceptor;
import com.norravan.softphone.data.network.vpbxApi.VPBXApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideVPBXApiClientFactory implements Factory<VPBXApi> {
  private final ApiModule module;

  private final Provider<AddCookiesInterceptor> addCookiesInterceptorProvider;

  public ApiModule_ProvideVPBXApiClientFactory(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    this.module = module;
    this.addCookiesInterceptorProvider = addCookiesInterceptorProvider;
  }

  @Override
  public VPBXApi get() {
    return provideVPBXApiClient(module, addCookiesInterceptorProvider.get());
  }

  public static ApiModule_ProvideVPBXApiClientFactory create(ApiModule module,
      Provider<AddCookiesInterceptor> addCookiesInterceptorProvider) {
    return new ApiModule_ProvideVPBXApiClientFactory(module, addCookiesInterceptorProvider);
  }

  public static VPBXApi provideVPBXApiClient(ApiModule instance,
      AddCookiesInterceptor addCookiesInterceptor) {
    // A null from provideVPBXApiClient makes checkNotNullFromProvides throw a
    // NullPointerException, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVPBXApiClient(addCookiesInterceptor));
  }
}
