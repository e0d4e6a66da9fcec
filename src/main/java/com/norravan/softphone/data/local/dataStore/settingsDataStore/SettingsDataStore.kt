/*
 * Declares the contract for storing user settings as suspend setter and getter pairs. Getters that
 * return Flow keep emitting as stored values change. Plain getters return a single snapshot read,
 * so callers that need live updates must use the Flow ones.
 */
package com.norravan.softphone.data.local.dataStore.settingsDataStore

import android.net.Uri
import com.norravan.softphone.core_ui.theme.ThemeMode
import kotlinx.coroutines.flow.Flow

interface SettingsDataStore {
    /**
     * Returns the stored theme as its text name, not as a ThemeMode, so callers convert it back
     * themselves.
     */
    suspend fun getTheme(): Flow<String?>
    suspend fun setTheme(value: ThemeMode)
    suspend fun getIsNativeCallingView(): Flow<Boolean>
    suspend fun setIsNativeCallingView(value: Boolean)
    suspend fun setRingtoneUri(uri: Uri)
    suspend fun getRingtoneUri(): Uri?
    suspend fun getInBackgroundValue(): Boolean
    suspend fun setInBackgroundValue(value: Boolean)
    suspend fun getPushMode(): Flow<Boolean>
    suspend fun setPushMode(value: Boolean)
    suspend fun setAutoAddPlus(value: Boolean)
    suspend fun getAutoAddPlus(): Flow<Boolean>
    suspend fun setSelectedLanguage(language: String)
    suspend fun getSelectedLanguage(): String?
    suspend fun setIsBetaWarningAccept(value: Boolean)
    suspend fun getIsBetaWarningAccept(): Boolean

    suspend fun setIsLaunchWithSystem(value: Boolean)
    suspend fun getIsLaunchWithSystem(): Flow<Boolean>
}
