package com.norravan.softphone.data.local.dataStore.settingsDataStore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

private const val SETTINGS = "settings"

/**
 * Top-level delegate, so one DataStore exists per process for this file.
 */
private val Context.datastore by preferencesDataStore(name = SETTINGS)
