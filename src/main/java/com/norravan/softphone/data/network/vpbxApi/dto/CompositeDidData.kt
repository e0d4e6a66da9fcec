/*
 * Holds the fields describing one DID as an immutable data class with no logic of its own, so
 * equality, copy and toString come from the generated data class members.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class CompositeDidData(
    val id: String,
    val accountId: Int,
    val did: String,
    val didFormatted: String,
    val callLines: Int,
    val enabled: Boolean,
    val type: DidTypes,
    val ndcTypeId: Int,
    val countryName: String,
    val cityName: String,
    val baseUser: String?,
    val usageDescription: String,
    val alpha3: String,
    val redirectInformation: RedirectInformation,
    val linkedDid: Any?,
    val isRobocallEnabled: Boolean,
    val isGeoSubstitute: Boolean,
    val isSmart: Boolean,
    val isFmcActive: Boolean,
    val trunkId: Any?,
    val vpbxId: String?,
    val enabledAt: String?,
    val disabledAt: String?
)
