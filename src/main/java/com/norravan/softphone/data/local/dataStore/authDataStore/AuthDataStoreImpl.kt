/*
 * Persists cookies and a token in the shared "auth" preferences DataStore, passing every value
 * through EncryptionUtil on the way in and out. Cookies are joined into one comma-separated string
 * before encryption and split again after decryption. Each read takes the current snapshot with
 * first(), and each clear removes only its own key, so clearing cookies leaves the token in place
 * and vice versa.
 */
package com.norravan.softphone.data.local.dataStore.authDataStore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.norravan.softphone.utils.EncryptionUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class AuthDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context, private val encryptionUtil: EncryptionUtil
) : AuthDataStore {

    companion object {
        internal val COOKIE_KEY = stringPreferencesKey("cookies")
        private const val DELIMITER = ","
        private const val TOKEN_KEY = "token"
    }

    override suspend fun saveCookies(cookies: Set<String>) {
        // Example: {"a=1","b=2"} is stored as the encryption of "a=1,b=2"; a cookie that itself
        // contains a comma comes back as separate entries.
        val encrypted = encryptionUtil.encrypt(cookies.joinToString(DELIMITER))
        context.datastore.edit { prefs ->
            prefs[COOKIE_KEY] = encrypted
        }
    }

    override suspend fun getCookies(): Set<String> {
        val encrypted = context.datastore.data.first()[COOKIE_KEY]
        // A missing key yields null, which short-circuits decryption and splitting and falls
        // through to an empty set.
        return encrypted?.let { encryptionUtil.decrypt(it) }?.split(DELIMITER)?.toSet() ?: emptySet()
    }

    override suspend fun clearCookies() {
        context.datastore.edit { it.remove(COOKIE_KEY) }
    }

    override suspend fun saveToken(token: String) {
        val encrypted = encryptionUtil.encrypt(token)
        context.datastore.edit { prefs ->
            prefs[stringPreferencesKey(TOKEN_KEY)] = encrypted
        }
    }

    override suspend fun clearToken() {
        context.datastore.edit { it.remove(stringPreferencesKey(TOKEN_KEY)) }
    }

    override suspend fun getToken(): String? {
        val prefs = context.datastore.data.first()
        // Null when no token was saved or after clearToken.
        return prefs[stringPreferencesKey(TOKEN_KEY)]?.let {
            encryptionUtil.decrypt(it)
        }
    }


}
