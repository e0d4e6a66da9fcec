/*
 * Holds one SIP account's settings as an immutable record that kotlinx.serialization can encode
 * and decode whole, password included.
 */
package com.norravan.softphone.data.serializable

import com.norravan.softphone.domain.model.Products
import com.norravan.softphone.domain.model.UsageTypes
import kotlinx.serialization.Serializable

/**
 * Only intNumber may be null; every other property must hold a value.
 */
@Serializable
data class SSipAccount(
    val name: String,
    val accountId: String,
    val usageType: UsageTypes,
    val outboundDid: String,
    val product: Products,
    val server: String,
    val password: String,
    val intNumber: String?,
    val isGeoIpEnabled: Boolean,
    val isEnabled: Boolean,
    val isCurrent: Boolean
)
