/*
 * Gson model pairing a city_id with a voip_number, which is held as a Long.
 */
package com.norravan.softphone.data.network.shopApi.models

import com.google.gson.annotations.SerializedName

data class RConnectionParams(
    @SerializedName("city_id")
    val cityId: Int,
    @SerializedName("voip_number")
    val voipNumber: Long
)
