/*
 * Persists app settings in one Preferences DataStore named by SETTINGS, reached through a Context
 * extension delegate. Setters go through edit, which applies each change as one atomic write. Flow
 * getters map the data stream and substitute a default when a key has never been written. Snapshot
 * getters take first() of the same stream. settingsDataStore and context.datastore resolve to the
 * same delegate-backed instance, so mixing them in reads and writes stays consistent.
 */
package com.norravan.softphone.data.local.dataStore.settingsDataStore

import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.core_ui.theme.ThemeMode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private const val SETTINGS = "settings"

/**
 * The preferencesDataStore delegate keeps a single DataStore per process for this name, and every
 * method in this file shares it.
 */
private val Context.datastore by preferencesDataStore(name = SETTINGS)

class SettingsDataStoreImpl @Inject constructor(@ApplicationContext private val context: Context) :
    SettingsDataStore {

    private val settingsDataStore: DataStore<Preferences> = context.datastore

    override suspend fun setIsNativeCallingView(value: Boolean) {
        context.datastore.edit {
            it[VIEW_NATIVE_VALUE_KEY] = value
        }
    }

    // Emits the current value and then again after every edit to the store; an unset key yields
    // false.
    override suspend fun getIsNativeCallingView(): Flow<Boolean> =
        settingsDataStore.data.map {
            it[VIEW_NATIVE_VALUE_KEY] ?: false
        }

    override suspend fun setSelectedLanguage(language: String) {
        context.datastore.edit {
            it[SELECTED_LANG_KEY] = language
        }
    }

    // Reads once, and substitutes a default when nothing has been saved yet. For example, if
    // Apps.MCN.key occurs inside the fixed text "mcnBetaRustore", the result is "Русский". If that
    // text instead equals Flavors.STAGE.flavorsName, it is also "Русский". Otherwise it is
    // "English".
    override suspend fun getSelectedLanguage(): String {
        try {
            val language = context.datastore.data.first()[SELECTED_LANG_KEY]

            if (language == null) {
                // No stored choice: MCN and stage builds default to Russian
                if ("mcnBetaRustore".contains(Apps.MCN.key)) {
                    return "Русский"
                } else if ("mcnBetaRustore" == Flavors.STAGE.flavorsName) {
                    return "Русский"
                } else {
                    return "English"
                }
            }
            return language
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if ("mcnBetaRustore".contains(Apps.MCN.key)) {
            "Русский"
        } else if ("mcnBetaRustore" == Flavors.STAGE.flavorsName) {
            "Русский"
        } else {
            "English"
        }
    }

    // The URI is stored as its string form and rebuilt with Uri.parse on read.
    override suspend fun setRingtoneUri(uri: Uri) {
        context.datastore.edit {
            it[RINGTONE_URI_KEY] = uri.toString()
        }
    }

    // Returns null both when no ringtone was saved and when the read throws, so callers cannot
    // tell the two apart.
    override suspend fun getRingtoneUri(): Uri? {
        try {
            val uriString = context.datastore.data.first()[RINGTONE_URI_KEY]
            return uriString?.let { Uri.parse(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // Snapshot read that stays false until setIsBetaWarningAccept(true) has been stored.
    override suspend fun getIsBetaWarningAccept(): Boolean {
        return context.datastore.data.first()[BETA_WARNING_KEY] ?: false
    }

    override suspend fun setIsBetaWarningAccept(value: Boolean) {
        context.datastore.edit {
            it[BETA_WARNING_KEY] = value
        }
    }

    // Yields "AUTO" when no theme was saved; otherwise it yields the enum name written by
    // setTheme, which callers map back to ThemeMode.
    override suspend fun getTheme(): Flow<String> =
        settingsDataStore.data.map {
            it[THEME_KEY] ?: "AUTO"
        }

    override suspend fun setTheme(value: ThemeMode) {
        context.datastore.edit {
            it[THEME_KEY] = value.name
        }
    }

    override suspend fun setInBackgroundValue(value: Boolean) {
        context.datastore.edit {
            it[IN_BACKGROUND_KEY] = value
        }
    }

    // Single snapshot read; an unset flag counts as false.
    override suspend fun getInBackgroundValue(): Boolean =
        context.datastore.data.first()[IN_BACKGROUND_KEY] ?: false

    override suspend fun setIsLaunchWithSystem(value: Boolean) {
        context.datastore.edit {
            it[LAUNCH_WITH_SYSTEM_KEY] = value
        }
    }

    override suspend fun getIsLaunchWithSystem(): Flow<Boolean> =
        settingsDataStore.data.map {
            it[LAUNCH_WITH_SYSTEM_KEY] ?: false
        }

    override suspend fun setAutoAddPlus(value: Boolean) {
        context.datastore.edit {
            it[AUTO_ADD_PLUS_KEY] = value
        }
    }

    override suspend fun getAutoAddPlus(): Flow<Boolean> =
        settingsDataStore.data.map {
            it[AUTO_ADD_PLUS_KEY] ?: false
        }

    // pushModeKey is built from the same "push_mode" name as PUSH_MODE_KEY, so either key
    // addresses the same stored entry.
    override suspend fun setPushMode(value: Boolean) {
        context.datastore.edit {
            it[pushModeKey] = value
        }
    }

    // Emits false until push mode has been stored, then follows every later change.
    override suspend fun getPushMode(): Flow<Boolean> =
        settingsDataStore.data.map {
            it[pushModeKey] ?: false
        }

    // These name strings are the keys on disk; renaming one makes previously saved values
    // unreachable and the getters fall back to their defaults.
    companion object {
        private val BETA_WARNING_KEY = booleanPreferencesKey("is_beta_warning")
        private val THEME_KEY = stringPreferencesKey("app_theme")
        private val IN_BACKGROUND_KEY = booleanPreferencesKey("is_background")
        private val SELECTED_LANG_KEY = stringPreferencesKey("selected_language")
        private val VIEW_NATIVE_VALUE_KEY = booleanPreferencesKey("view_native_value")
        private val RINGTONE_URI_KEY = stringPreferencesKey("SELECTED_RINGTONE_URI")
        private val LAUNCH_WITH_SYSTEM_KEY = booleanPreferencesKey("launch_with_system")
        private val AUTO_ADD_PLUS_KEY = booleanPreferencesKey("auto_add_plus")
        private val PUSH_MODE_KEY = booleanPreferencesKey("push_mode")
    }

    private val pushModeKey = booleanPreferencesKey("push_mode")

}
