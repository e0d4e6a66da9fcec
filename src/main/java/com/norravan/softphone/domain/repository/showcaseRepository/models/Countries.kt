/*
 * The getCountries result: default code, currency and number type, plus every country.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class Countries(
    val defaultCountryCode: Int,
    val defaultCurrency: String,
    val defaultNdcType: NdcTypes,
    val countries: List<Country>,
)
