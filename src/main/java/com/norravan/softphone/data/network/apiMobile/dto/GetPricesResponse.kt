/*
 * Wraps the getPrices reply: an ok flag plus a list of GetPricesResult entries under result.
 */
package com.norravan.softphone.data.network.apiMobile.dto

import com.google.gson.annotations.SerializedName

data class GetPricesResponse(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("result") val result: List<GetPricesResult>
)
