/*
 * Attaches every cookie held in AuthDataStore to each outgoing request as its own Cookie header,
 * complementing ReceivedCookiesInterceptor, which fills that store from responses.
 */
package com.norravan.softphone.data.cookie

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class AddCookiesInterceptor @Inject constructor(private val authDataStore: AuthDataStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp calling thread until the stored cookies are read.
        val cookies = runBlocking { authDataStore.getCookies() }

        val builder: Request.Builder = chain.request().newBuilder()
        for (cookie in cookies) {
            builder.addHeader("Cookie", cookie)
        }

        return chain.proceed(builder.build())
    }

}
