/*
 * Describes one DID record as an immutable value, with its number, call lines, timezone, diversion
 * flags, strategies and a nested Forwards object.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

/**
 * Fields typed Any or Any? have no fixed shape here, so code that reads them must check the
 * runtime type before use.
 */
data class SmartFeaturesForCompositeDid(
    val id: String,
    val accountId: Int,
    val did: String,
    val baseUser: String?,
    val callLines: Int,
    val type: DidTypes,
    val ndcTypeId: Int,
    val aliasDidId: Any?,
    val aliasDid: Any?,
    val linkedDidId: Any?,
    val linkedDid: Any?,
    val ds: String?,
    val isSmart: Boolean,
    val timeout: Int?,
    val timezone: String,
    val diversionEnabled: Boolean,
    val diversionNumber: Any?,
    val isGeoSubstitute: Boolean,
    val sipStrategy: Any?,
    val mainStrategy: String?,
    val timecondition: Any?,
    val resources: Any,
    val extraInfo: Any,
    val devices: Any,
    val forwards: Forwards
)
