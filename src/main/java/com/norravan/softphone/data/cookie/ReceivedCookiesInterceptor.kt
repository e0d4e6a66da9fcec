/*
 * Captures cookies from Set-Cookie response headers and merges them into AuthDataStore by name, so
 * a newer value replaces an older one with the same name. logout empties that store; both paths
 * block the calling thread with runBlocking.
 */
package com.norravan.softphone.data.cookie

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ReceivedCookiesInterceptor @Inject constructor(private val authDataStore: AuthDataStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse: Response = chain.proceed(chain.request())

        if (originalResponse.headers("Set-Cookie").isNotEmpty()) {
            val cookies: HashSet<String> = HashSet<String>()

            for (header in originalResponse.headers("Set-Cookie")) {
                // Only the part before the first ';' is tested and stored.
                val cookie = header.split(";")[0]

                // Only a part exactly equal to "deleted" is dropped; "sid=deleted" still passes.
                if (cookie.isNotEmpty() && cookie != "deleted") {
                    cookies.add(cookie)
                }
            }
            // Stored "a=1","b=2" plus received "a=3" saves {"b=2","a=3"}.
            runBlocking {
                // Stored cookies that this response does not set again are kept.
                authDataStore.saveCookies(authDataStore.getCookies().filter { stored ->
                    cookies.none { it.substringBefore("=") == stored.substringBefore("=") }
                }.toSet() + cookies)
            }
        }

        return originalResponse
    }

    fun logout() {
        runBlocking {
            authDataStore.clearCookies()
        }
    }

}
