/*
 * Declares the mobile backend calls as Retrofit suspend functions, one per endpoint, with query
 * parameters or a JSON body mapped to the types in the dto package. Each returns a Response whose
 * body type is nullable, so an HTTP error status arrives as a Response rather than an exception,
 * and callers must check the status and a null body themselves. Only checkApp uses a public route;
 * every other call sits under a protected path.
 */
package com.norravan.softphone.data.network.apiMobile

import com.norravan.softphone.data.network.apiMobile.dto.CheckAppBody
import com.norravan.softphone.data.network.apiMobile.dto.CheckAppResponse
import com.norravan.softphone.data.network.apiMobile.dto.CheckAuthResponse
import com.norravan.softphone.data.network.apiMobile.dto.CheckMcnNumberResponse
import com.norravan.softphone.data.network.apiMobile.dto.GetCountriesResponse
import com.norravan.softphone.data.network.apiMobile.dto.GetPricesResponse
import com.norravan.softphone.data.network.apiMobile.dto.GetSumsubTokenResponse
import com.norravan.softphone.data.network.apiMobile.dto.GetVoipPriceResponse
import com.norravan.softphone.data.network.apiMobile.dto.RegisterDeviceDto
import com.norravan.softphone.data.network.apiMobile.dto.RegisterDeviceResponse
import com.norravan.softphone.data.network.apiMobile.dto.RemoveDeviceDto
import com.norravan.softphone.data.network.apiMobile.dto.RemoveDeviceResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiMobile {

    /**
     * Takes no parameters; the outcome comes from the HTTP status and the ok flag in the body.
     */
    @Headers("Content-Type: application/json")
    @GET("protected/api/checkAuth")
    suspend fun checkAuth(): Response<CheckAuthResponse?>


    @Headers("Content-Type: application/json")
    @GET("protected/api/nnp/checkMcnNumber")
    suspend fun checkMcnNumber(
        @Query("number") phone: String,
    ): Response<CheckMcnNumberResponse?>

    @Headers("Content-Type: application/json")
    @GET("protected/api/getVoipPrice")
    suspend fun getVoipPrice(
        @Query("from") from: String,
        @Query("to") to: String,
    ): Response<GetVoipPriceResponse?>

    @Headers("Content-Type: application/json")
    @POST("protected/api/registerSoftphone")
    suspend fun registerDevice(
        @Body params: RegisterDeviceDto,
    ): Response<RegisterDeviceResponse?>

    @Headers("Content-Type: application/json")
    @POST("protected/api/removeDevice")
    suspend fun removeDevice(
        @Body params: RemoveDeviceDto,
    ): Response<RemoveDeviceResponse?>

    /**
     * The only call under public/api; its body carries the application id, build number, OS and
     * store.
     */
    @Headers("Content-Type: application/json")
    @POST("public/api/checkApp")
    suspend fun checkApp(
        @Body params: CheckAppBody,
    ): Response<CheckAppResponse?>

    @Headers("Content-Type: application/json")
    @GET("protected/api/sumsub/getToken")
    suspend fun getSumsubToken(
        @Query("contragentId") contragentId: String?,
    ): Response<GetSumsubTokenResponse?>

    @Headers("Content-Type: application/json")
    @GET("protected/api/getCountriesNew")
    suspend fun getCountries(): Response<GetCountriesResponse?>

    @Headers("Content-Type: application/json")
    @GET("protected/api/getPriceNew")
    suspend fun getPrices(
        @Query("from") from: Int,
        @Query("to") to: Int
    ): Response<GetPricesResponse?>

}
