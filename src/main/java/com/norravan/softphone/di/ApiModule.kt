/*
 * Builds one Retrofit client per backend. Each client gets its own OkHttpClient, Gson conversion
 * and a chosen set of cookie interceptors. Every base URL goes through baseUrl, so setting the
 * system property redirects all clients at once. Each provider is a singleton, so every API
 * interface is built once per process.
 */
package com.norravan.softphone.di

import com.norravan.softphone.BuildConfig
import com.norravan.softphone.data.cookie.AddCookiesInterceptor
import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor
import com.norravan.softphone.data.network.apiMobile.ApiMobile
import com.norravan.softphone.data.network.baseApi.BaseApi
import com.norravan.softphone.data.network.paymentApi.PaymentApi
import com.norravan.softphone.data.network.servicesApi.ServicesApi
import com.norravan.softphone.data.network.shopApi.ShopApi
import com.norravan.softphone.data.network.smsApi.SmsApi
import com.norravan.softphone.data.network.vpbxApi.VPBXApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * System property naming a server root, for example "http://127.0.0.1:8080/". When it is set,
 * every API client is pointed at that server instead of its BuildConfig URL: the base URL becomes
 * the root followed by the first label of the BuildConfig host and a slash (BASE_URL gives
 * root + "base/", PAYMENT_URL root + "acquiring/", VPBX_URL root + "vpbx/" and so on). When it is
 * not set, the BuildConfig URLs are used.
 */
const val SERVER_PROPERTY = "softphone.server"

/**
 * Only BaseApi and ShopApi also get ReceivedCookiesInterceptor. Every other client only has
 * AddCookiesInterceptor.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    /**
     * For BaseApi, AddCookiesInterceptor is added before ReceivedCookiesInterceptor.
     */
    @Provides
    @Singleton
    fun provideBaseApiClient(
        addCookiesInterceptor: AddCookiesInterceptor,
        receivedCookiesInterceptor: ReceivedCookiesInterceptor
    ): BaseApi = retrofit(baseUrl(BuildConfig.BASE_URL), addCookiesInterceptor, receivedCookiesInterceptor)
        .create(BaseApi::class.java)

    /**
     * ApiMobile has no URL of its own: its paths sit under the "api/" path of BASE_URL.
     */
    @Provides
    @Singleton
    fun provideMobileApiClient(addCookiesInterceptor: AddCookiesInterceptor): ApiMobile =
        retrofit(baseUrl(BuildConfig.BASE_URL) + "api/", addCookiesInterceptor)
            .create(ApiMobile::class.java)

    @Provides
    @Singleton
    fun providePaymentApiClient(addCookiesInterceptor: AddCookiesInterceptor): PaymentApi =
        retrofit(baseUrl(BuildConfig.PAYMENT_URL), addCookiesInterceptor)
            .create(PaymentApi::class.java)

    @Provides
    @Singleton
    fun provideServicesApiClient(addCookiesInterceptor: AddCookiesInterceptor): ServicesApi =
        retrofit(baseUrl(BuildConfig.SERVICES_URL), addCookiesInterceptor)
            .create(ServicesApi::class.java)

    /**
     * ShopApi adds the two cookie interceptors in the reverse order to BaseApi. OkHttp calls
     * application interceptors in the order they were added, so here ReceivedCookiesInterceptor is
     * the outer one.
     */
    @Provides
    @Singleton
    fun provideShopApiClient(
        receivedCookiesInterceptor: ReceivedCookiesInterceptor,
        addCookiesInterceptor: AddCookiesInterceptor
    ): ShopApi = retrofit(baseUrl(BuildConfig.SHOP_URL), receivedCookiesInterceptor, addCookiesInterceptor)
        .create(ShopApi::class.java)

    @Provides
    @Singleton
    fun provideSmsApiClient(addCookiesInterceptor: AddCookiesInterceptor): SmsApi =
        retrofit(baseUrl(BuildConfig.SMS_URL), addCookiesInterceptor)
            .create(SmsApi::class.java)

    @Provides
    @Singleton
    fun provideVPBXApiClient(addCookiesInterceptor: AddCookiesInterceptor): VPBXApi =
        retrofit(baseUrl(BuildConfig.VPBX_URL), addCookiesInterceptor)
            .create(VPBXApi::class.java)

    /**
     * The BuildConfig URLs carry no trailing slash, which Retrofit needs on a base URL.
     */
    private fun baseUrl(buildConfigUrl: String): String {
        // Without the property, a trailing slash is simply appended. With it, the property value
        // is used verbatim, so it must end with its own slash. toHttpUrl throws
        // IllegalArgumentException if the BuildConfig URL cannot be parsed, which only matters on
        // this path.
        val server = System.getProperty(SERVER_PROPERTY) ?: return "$buildConfigUrl/"
        return server + buildConfigUrl.toHttpUrl().host.substringBefore('.') + "/"
    }

    /**
     * Interceptors are added in the order given.
     */
    private fun retrofit(baseUrl: String, vararg interceptors: Interceptor): Retrofit {
        // Every client is built separately, so the clients share no connection pool, cache or
        // interceptor list.
        val client = OkHttpClient.Builder().apply {
            interceptors.forEach { addInterceptor(it) }
        }.build()
        // Gson converts request and response bodies for every API interface.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
