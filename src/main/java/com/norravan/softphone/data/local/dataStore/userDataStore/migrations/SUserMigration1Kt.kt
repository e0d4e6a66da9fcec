/*
 * Exposes the legacy user file as a DataStore parsed by OldUserDataSerializer; SUserMigration1
 * reads it, then deletes that file.
 */
package com.norravan.softphone.data.local.dataStore.userDataStore.migrations

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.norravan.softphone.data.serializable.OldSUser

private const val OLD_USER_DATA = "user_data.json"

internal val Context.oldDatastore: DataStore<OldSUser?> by dataStore(
	fileName = OLD_USER_DATA,
	serializer = OldUserDataSerializer
)
