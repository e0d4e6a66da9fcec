/*
 * Converts the stored user record between UTF-8 JSON and SUser for a DataStore, with null as the
 * value when nothing valid is stored.
 */
package com.norravan.softphone.data.local.dataStore.userDataStore

import androidx.datastore.core.Serializer
import com.norravan.softphone.data.serializable.SUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object UserDataSerializer : Serializer<SUser?> {
    override val defaultValue: SUser?
        get() = null

    override suspend fun readFrom(input: InputStream): SUser? =
        try {
            // Reads the whole stream into memory before parsing; a JSON parse failure falls back
            // to null.
            Json.decodeFromString(SUser.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            defaultValue
        }

    override suspend fun writeTo(t: SUser?, output: OutputStream) {
        withContext(Dispatchers.IO) {
            // A null user writes no bytes.
            t?.let { output.write(Json.encodeToString(SUser.serializer(), t).encodeToByteArray()) }
        }
    }
}
