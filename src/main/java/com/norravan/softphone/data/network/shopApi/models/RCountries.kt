/*
 * Country list with defaults; nothing is annotated, so Gson expects JSON keys spelled like these
 * property names.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RCountries(
    val defaultCountryCode: Int,
    val defaultCurrency: String,
    val defaultNdcType: Int,
    val countries: List<RCountry>
)
