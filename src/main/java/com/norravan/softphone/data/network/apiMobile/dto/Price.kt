/*
 * Holds two nullable prices; Gson maps JSON keys price1 and price2 onto them.
 */
package com.norravan.softphone.data.network.apiMobile.dto

import com.google.gson.annotations.SerializedName

data class Price (
    @SerializedName("price1") val price1: Double?,
    @SerializedName("price2") val price2: Double?
)
