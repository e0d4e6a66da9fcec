/*
 * Holds a cart item's city id, VoIP number and optional NDC type, mapped by Gson to snake_case
 * keys.
 */
package com.norravan.softphone.data.network.shopApi.models

import com.google.gson.annotations.SerializedName

data class DtoConnectionParams(
    @SerializedName("city_id")
    val cityId: Int,

    @SerializedName("voip_number")
    val voipNumber: Long,

    @SerializedName("ndc_type_id")
    val ndcTypeId: Int? = null
)
