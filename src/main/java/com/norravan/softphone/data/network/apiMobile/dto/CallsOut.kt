/*
 * Groups outbound call prices into premium, fixed and mobile tiers, each a Price read from its
 * matching JSON key.
 */
package com.norravan.softphone.data.network.apiMobile.dto

import com.google.gson.annotations.SerializedName

data class CallsOut(
    @SerializedName("premium") val premium: Price,
    @SerializedName("fix") val fix: Price,
    @SerializedName("mobile") val mobile: Price
)
