/*
 * Reads and writes the legacy user record as JSON text for a DataStore, which SUserMigration1 then
 * reads through oldDatastore.
 */
package com.norravan.softphone.data.local.dataStore.userDataStore.migrations

import androidx.datastore.core.Serializer
import com.norravan.softphone.data.serializable.OldSUser
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object OldUserDataSerializer : Serializer<OldSUser?> {
	override val defaultValue = null

	override suspend fun readFrom(input: InputStream): OldSUser? {
		try {
			return Json.decodeFromString(
				OldSUser.serializer(), input.readBytes().decodeToString()
			)
		} catch (e: SerializationException) {
			// Only a SerializationException is caught. Malformed JSON then gives null, and migrate
			// falls back to the current data.
			return defaultValue
		}
	}

	override suspend fun writeTo(t: OldSUser?, output: OutputStream) {
		withContext(Dispatchers.IO) {
			// A null value writes nothing.
			t?.let {
				output.write(
					Json.encodeToString(
						OldSUser.serializer(), it
					).encodeToByteArray()
				)
			}
		}
	}
}
