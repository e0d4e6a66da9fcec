/*
 * Holds one SIP account's settings in mutable fields, defaulting to empty strings, zero expiration
 * and port, and UDP transport.
 */
package com.norravan.softphone.presentation.screens.devMode

import org.linphone.core.TransportType

data class SipAccount(
    var phoneNumber: String = "",
    var accountSip: String = "",
    var username: String = "",
    var domain: String = "",
    var password: String = "",
    var expiration: Int = 0,
    var port: Int = 0,
    var transport: TransportType = TransportType.Udp,
    var contactParameters: String = "",
    var userAgent: String = "",
)
