/*
 * Declares the one DataStore for the user record, stored in the same file name that
 * UserDataStoreImpl deletes, with SUserMigration1 run before the data is first read.
 */
@file:JvmName("UserDataStoreImplKt")

package com.norravan.softphone.data.local.dataStore.userDataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.norravan.softphone.data.local.dataStore.userDataStore.migrations.SUserMigration1
import com.norravan.softphone.data.serializable.SUser

private const val USER_DATA = "user_data_2.json"

internal val Context.datastore: DataStore<SUser?> by dataStore(
	fileName = USER_DATA,
	serializer = UserDataSerializer,
	produceMigrations = { context -> listOf(SUserMigration1(context)) },
)
