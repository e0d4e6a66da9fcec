/*
 * Defines the single preferences DataStore, backed by a file named "auth", that AuthDataStoreImpl
 * reads and writes through this Context extension; the delegate gives one shared instance.
 */
package com.norravan.softphone.data.local.dataStore.authDataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

private const val AUTH = "auth"

internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = AUTH)
