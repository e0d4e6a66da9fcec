/*
 * Declares Retrofit suspend calls for protected endpoints covering a showcase of countries, cities
 * and numbers, plus tariffs, a cart and checkout. Every call returns a raw Response, so callers
 * must check the status and body themselves. getCities, getNumbers and getTariffs share the
 * countryCode query. The cart calls carry city and number data in DtoItem, and checkout reports
 * the result for each item.
 */
package com.norravan.softphone.data.network.shopApi

import com.norravan.softphone.data.network.shopApi.models.DtoCartItems
import com.norravan.softphone.data.network.shopApi.models.RCart
import com.norravan.softphone.data.network.shopApi.models.RCartItem
import com.norravan.softphone.data.network.shopApi.models.RCity
import com.norravan.softphone.data.network.shopApi.models.RCountries
import com.norravan.softphone.data.network.shopApi.models.RNumbers
import com.norravan.softphone.data.network.shopApi.models.RShowcase
import com.norravan.softphone.data.network.shopApi.models.RShowcaseInfo
import com.norravan.softphone.data.network.shopApi.models.RTariff
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ShopApi {

    @GET("api/protected/showcase/countries")
    @Headers("Content-Type: application/json")
    suspend fun getCountries(): Response<RCountries>

    /**
     * Both queries are non-null Ints, so Retrofit always sends them.
     */
    @GET("api/protected/showcase/cities")
    @Headers("Content-Type: application/json")
    suspend fun getCities(
        @Query("countryCode") countryCode: Int,
        @Query("ndcType") ndcType: Int
    ): Response<List<RCity>>

    /**
     * The page size is fixed in the URL from LIMIT_PER_PAGE_NUMBER, so only pageNumber moves
     * through pages; a null cities value makes Retrofit drop that query.
     */
    @GET("api/protected/showcase/numbers" +
            "?limitPerPage=$LIMIT_PER_PAGE_NUMBER")
    @Headers("Content-Type: application/json")
    suspend fun getNumbers(
        @Query("countryCode") countryCode: Int,
        @Query("ndcType") ndcType: Int,
        @Query("cities") cities: Int?,
        @Query("beautyLvl") beautyLvl: Int,
        @Query("pageNumber") pageNumber: Int
    ): Response<RNumbers>

    @GET("api/protected/showcase/official")
    @Headers("Content-Type: application/json")
    suspend fun getShowcases(): Response<List<RShowcase>>

    /**
     * The caller supplies the Referer header on each request.
     */
    @GET("api/protected/showcase/info")
    @Headers("Content-Type: application/json")
    suspend fun getShowcasesInfo(
        @Header("Referer") referer: String
    ): Response<RShowcaseInfo>


    /**
     * A null cityId leaves out its query; statProductId defaults to 2, the same default DtoItem
     * uses.
     */
    @GET("api/protected/tariff")
    @Headers("Content-Type: application/json")
    suspend fun getTariffs(
        @Query("voipNumber") voipNumber: Long,
        @Query("countryCode") countryCode: Int,
        @Query("cityId") cityId: Int?,
        @Query("statProductId") statProductId: Int = 2
    ): Response<List<RTariff>>


    //Cart

    @GET("api/protected/cart")
    @Headers("Content-Type: application/json")
    suspend fun getCart(): Response<RCart>

    /**
     * The body is converted to JSON; the Unit response means callers only check the status.
     */
    @POST("api/protected/cart/items")
    @Headers("Content-Type: application/json")
    suspend fun addItems(@Body dto: DtoCartItems): Response<Unit>

    /**
     * Empties the whole cart in one request, with no body.
     */
    @DELETE("api/protected/cart/items")
    @Headers("Content-Type: application/json")
    suspend fun removeAllItems(): Response<Unit>

    /**
     * Takes no body and returns one RCartItem result for each checked-out item.
     */
    @POST("api/protected/checkout")
    @Headers("Content-Type: application/json")
    suspend fun checkout(): Response<List<RCartItem>>


}
