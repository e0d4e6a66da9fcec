/*
 * Holds the roaming calculator screen's state: a loading flag for countries and one for prices,
 * the loaded country and price lists, and two optional selected countries, all starting false,
 * empty or null.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.models

import com.norravan.softphone.data.network.apiMobile.dto.Country
import com.norravan.softphone.data.network.apiMobile.dto.GetPricesResult

data class RoamingCalcViewState(
    var countryLoading: Boolean = false,
    var priceLoading: Boolean = false,
    var countries: List<Country> = listOf(),
    var prices: List<GetPricesResult> = listOf(),
    var inCountry: Country? = null,
    var outCountry: Country? = null
)
