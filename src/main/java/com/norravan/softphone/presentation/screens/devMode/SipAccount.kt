package com.norravan.softphone.presentation.screens.devMode

import org.linphone.core.TransportType

/**
 * Every field has a default, so SipAccount() gives a blank account using UDP transport.
 */
data class SipAccount(
    var phoneNumber: String = "",
    var accountSip: String = "",
    var usernamea: String = "",
    var domaina: String = "",
    var passworda: String = "",
    var expiration: Int = 0,
    var porta: Int = 0,
    var transport: TransportType = TransportType.Udp,
    var contactParameters: String = "",
    var userAgent: String = "",
)
