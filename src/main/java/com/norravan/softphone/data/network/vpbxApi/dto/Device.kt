/*
 * Describes one device record from the vpbx API: its name, credentials, host, server and port,
 * registration details, routing numbers and status flags.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

import androidx.annotation.Keep

/**
 * Keep stops R8 from renaming or removing this class, so its property names stay intact after
 * minification; the nullable fields may come back as null.
 */
@Keep
data class Device (
    val name: String,
    val secret: String?,
    val usageType: String,
    val host: String,
    val server: String,
    val port: String,
    val priority: Int,
    val useragent: String?,
    val contact: String?,
    val outboundDid: String,
    val intNumberName: String?,
    val did: String?,
    val product: String,
    val asteriskServerId: Int,
    val lastRegistrationEvent: LastRegistrationEvent,
    val status: Boolean,
    val isValidateIp: Boolean,
    val geoip: Any?,
    val enabled: Boolean,
)
