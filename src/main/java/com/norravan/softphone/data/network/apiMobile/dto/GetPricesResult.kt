/*
 * One price row from getPrices: a network name and Price values for incoming calls, outgoing SMS
 * and data, with outgoing calls split further by CallsOut.
 */
package com.norravan.softphone.data.network.apiMobile.dto

import com.google.gson.annotations.SerializedName

data class GetPricesResult(
    @SerializedName("network") val network: String,
    @SerializedName("callsIn") val callsIn: Price,
    @SerializedName("smsOut") val smsOut: Price,
    @SerializedName("data") val data: Price,
    @SerializedName("callsOut") val callsOut: CallsOut
)
