/*
 * Declares suspending storage for the auth session: a set of cookie strings and one token, each
 * savable, readable and clearable.
 */
package com.norravan.softphone.data.local.dataStore.authDataStore

interface AuthDataStore {
    suspend fun saveCookies(cookies: Set<String>)
    suspend fun getCookies(): Set<String>
    suspend fun clearCookies()
    suspend fun saveToken(token: String)
    suspend fun clearToken()
    suspend fun getToken(): String?
}
