/*
 * Wraps the getCountries reply: an ok flag and the list of Country entries under result.
 */
package com.norravan.softphone.data.network.apiMobile.dto

import com.google.gson.annotations.SerializedName

data class GetCountriesResponse(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("result") val result: List<Country>
)
