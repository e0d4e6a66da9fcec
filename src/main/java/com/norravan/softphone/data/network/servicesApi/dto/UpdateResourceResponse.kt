/*
 * Holds a resource's usage amounts, pricing figures and validity bounds, with Gson mapping the
 * snake_case JSON keys onto camelCase properties through SerializedName.
 */
package com.norravan.softphone.data.network.servicesApi.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key is left as null; coefficient and price need no
 * annotation because their names already match their keys.
 */
data class UpdateResourceResponse(
    @SerializedName("amount_use")
    val amountUse: Double?,
    @SerializedName("amount_free")
    val amountFree: Double?,
    @SerializedName("amount_overhead")
    val amountOverhead: Double?,
    @SerializedName("price_per_unit")
    val pricePerUnit: Double?,
    val coefficient: Double?,
    val price: Double?,
    @SerializedName("actual_from")
    val actualFrom: String?,
    @SerializedName("actual_to")
    val actualTo: String?
)
