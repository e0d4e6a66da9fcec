/*
 * Passes the roaming calculator's country list and price lookups straight to ApiMobile. It returns
 * the raw Retrofit Response, so callers check the status and the possibly null body themselves.
 */
package com.norravan.softphone.domain.repository.roamingCalcRepository

import com.norravan.softphone.data.network.apiMobile.ApiMobile
import com.norravan.softphone.data.network.apiMobile.dto.GetCountriesResponse
import com.norravan.softphone.data.network.apiMobile.dto.GetPricesResponse
import javax.inject.Inject
import retrofit2.Response

class RoamingCalcRepository @Inject constructor(
    private val apiMobile: ApiMobile,
) {

    suspend fun getCountries(): Response<GetCountriesResponse?> {
        return apiMobile.getCountries()
    }

    /**
     * inCountryId is sent as the API's from argument and outCountryId as to, so swapping them asks
     * for the opposite direction.
     */
    suspend fun getPrices(inCountryId: Int, outCountryId: Int): Response<GetPricesResponse?> {
        return apiMobile.getPrices(from = inCountryId, to = outCountryId)
    }
}
