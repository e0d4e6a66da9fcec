package com.norravan.softphone.data.local.dataStore.userDataStore.migrations

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.core.DataMigration
import com.norravan.softphone.data.serializable.SUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class SUserMigration1(val context: Context) : DataMigration<SUser?> {

	/**
	 * Deleting the old file makes shouldMigrate false afterwards, so the migration runs only once.
	 */
	override suspend fun cleanUp() {
		withContext(Dispatchers.IO) {
			context.dataStoreFile("user_data.json").delete()
		}
	}

	override suspend fun shouldMigrate(currentData: SUser?): Boolean {
		// This name must match OLD_USER_DATA, or the check and the migrated store point at
		// different files.
		return context.dataStoreFile("user_data.json").exists()
	}

	// Without old data the current data is kept; fullName keeps its current value, and is empty
	// when there is no current user yet.
	override suspend fun migrate(currentData: SUser?): SUser? {
		// Only the first emission of the old store is read.
		return context.oldDatastore.data.firstOrNull()?.let { oldUser ->
			SUser(
				id = oldUser.id,
				fullName = currentData?.fullName ?: "",
				selectedContractId = oldUser.selectedContractId,
				selectedAccount = oldUser.selectedAccount,
				defaultAccountId = oldUser.defaultAccountId,
				contragent = oldUser.contragent,
				email = oldUser.email,
				phone = oldUser.phone,
				isVerified = oldUser.isVerified,
				isBlocked = oldUser.isBlocked,
				isSupport = oldUser.isSupport,
				tfaCodeChannels = oldUser.tfaCodeChannels,
				authMethod = oldUser.authMethod
			)
		} ?: currentData
	}
}
