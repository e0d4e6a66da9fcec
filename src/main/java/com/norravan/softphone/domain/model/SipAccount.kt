/*
 * Holds one SIP account's settings; isEnabled and isCurrent are its only mutable fields and can be
 * changed in place.
 */
package com.norravan.softphone.domain.model

data class SipAccount(
    val name: String,
    val accountId: String,
    val usageType: UsageTypes,
    val product: Products,
    val server: String,
    val password: String,
    val outboundDid: String,
    val intNumber: String?,
    val isGeoIpEnabled: Boolean,
    var isEnabled: Boolean,
    var isCurrent: Boolean,
)
