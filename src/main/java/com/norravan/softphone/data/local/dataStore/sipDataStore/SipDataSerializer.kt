/*
 * Converts the SIP data model to and from JSON text for a typed DataStore. Reading decodes every
 * byte as a string and parses it. Writing encodes the model and writes the bytes on the IO
 * dispatcher.
 */
package com.norravan.softphone.data.local.dataStore.sipDataStore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.norravan.softphone.data.serializable.SSipData
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object SipDataSerializer : Serializer<SSipData> {

    /**
     * A fresh SSipData is what DataStore hands out before the file exists.
     */
    override val defaultValue: SSipData
        get() = SSipData()

    override suspend fun readFrom(input: InputStream): SSipData {
        try {
            return Json.decodeFromString(
                deserializer = SSipData.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (serialization: SerializationException) {
            // DataStore reports this as a corrupted file rather than a generic failure.
            throw CorruptionException("Unable to read SipPrefs", serialization)
        }
    }

    override suspend fun writeTo(t: SSipData, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(
                Json.encodeToString(
                    serializer = SSipData.serializer(),
                    value = t
                ).encodeToByteArray()
            )
        }
    }

}
