/*
 * Gives blocking access to the auth token held in AuthDataStore. Each call wraps the store call in
 * runBlocking, so the calling thread waits until the store answers.
 */
package com.norravan.softphone.data.services

import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

@Singleton
class TokenManager @Inject constructor(private val authDataStore: AuthDataStore) {

    fun getToken(): String? = runBlocking {
        authDataStore.getToken()
    }

    fun setToken(value: String?) {
        // A null value clears the stored token.
        runBlocking { if (value == null) authDataStore.clearToken() else authDataStore.saveToken(value) }
    }

    /**
     * Logging out only clears the stored token, through setToken(null).
     */
    fun logout() {
        setToken(null)
    }
}
