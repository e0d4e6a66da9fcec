/*
 * Retrofit contract for service endpoints keyed by a numeric service type: one call lists the
 * type's services, the other patches a single resource by id; both suspend and return the raw
 * Response.
 */
package com.norravan.softphone.data.network.servicesApi

import com.norravan.softphone.data.network.servicesApi.dto.GetConnectedServicesResponse
import com.norravan.softphone.data.network.servicesApi.dto.UpdateResourceDto
import com.norravan.softphone.data.network.servicesApi.dto.UpdateResourceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface ServicesApi {

    /**
     * Paging is fixed in the path, so only the first page of at most 100 items is ever fetched;
     * Retrofit omits voipNumberMask from the query when it is null.
     */
    @Headers("Content-Type: application/json")
    @GET("api/services/{serviceType}?limitPerPage=100&pageNumber=1")
    suspend fun getConnectedServices(
        @Path("serviceType") serviceType: Int,
        @Query("voipNumberMask") voipNumberMask: String? = null
    ): Response<GetConnectedServicesResponse>

    @Headers("Content-Type: application/json")
    @PATCH("api/services/{serviceType}/resources/{resourceId}")
    suspend fun updateResource(
        @Path("serviceType") serviceType: Int,
        @Path("resourceId") resourceId: Int,
        @Body dto: UpdateResourceDto,
    ): Response<UpdateResourceResponse>
}
