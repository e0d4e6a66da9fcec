/*
 * Declares the Retrofit calls for the phone-system API under api/protected, and every call is a
 * suspend function. The calls list composite DIDs and SIP devices, assign a DID to a user, read
 * smart features, switch unconditional forwarding and its caller-ID setting, manage forwarding
 * targets, and fetch SMS messages for a period. Each call returns Retrofit's Response wrapper, so
 * callers read the status before the body, and calls typed Response<Unit> carry no parsed body.
 */
package com.norravan.softphone.data.network.vpbxApi

import com.norravan.softphone.data.network.vpbxApi.dto.CallerIdDiversionUncondForwardDto
import com.norravan.softphone.data.network.vpbxApi.dto.DevicesResponse
import com.norravan.softphone.data.network.vpbxApi.dto.DtoBaseUser
import com.norravan.softphone.data.network.vpbxApi.dto.GetCompositeDidsResponse
import com.norravan.softphone.data.network.vpbxApi.dto.GetSmsResponse
import com.norravan.softphone.data.network.vpbxApi.dto.SmartFeaturesForCompositeDid
import com.norravan.softphone.data.network.vpbxApi.dto.UncondForwardDto
import com.norravan.softphone.data.network.vpbxApi.dto.UncondForwardTargetDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The toggle and caller-ID calls PATCH the same uncond path and differ only in the body type they
 * send. Targets are added by POST, changed by PATCH and removed by DELETE. Removal and update take
 * both didId and targetId in the path, while adding takes only didId.
 */
interface VPBXApi {

    /**
     * The type=common query is fixed in the path, and Retrofit appends filter to it. When filter
     * is null, Retrofit leaves that parameter out, so the default call lists composite DIDs with
     * only type=common.
     */
    @Headers("Content-Type: application/json")
    @GET("api/protected/phone/composite-dids?type=common")
    suspend fun getCompositeDids(
        @Query("filter") filter: String? = null
    ): Response<GetCompositeDidsResponse>


    /**
     * Sends a partial update of the DID named by didId with a DtoBaseUser body, filling the path
     * segment from didId. Success can only be read from the response status because the body type
     * is Unit.
     */
    @Headers("Content-Type: application/json")
    @PATCH("api/protected/phone/composite-dids/{didId}")
    suspend fun setDidNumberToUser(
        @Body dto: DtoBaseUser,
        @Path("didId") didId: String
    ): Response<Unit>

    //UnconditionalForward
    //Получение списка SIP устройств для аккаунта
    @Headers("Content-Type: application/json")
    @GET("api/protected/equipment/devices")
    suspend fun getSipDevicesForAccount(
        @Query("filter") filter: String? = null
    ): Response<DevicesResponse>


    // Получение умных функций для телефонного номера
    @Headers("Content-Type: application/json")
    @GET("api/protected/phone/composite-dids/{didId}/smart-features")
    suspend fun getSmartFeatures(
        @Path("didId") didId: String
    ): Response<SmartFeaturesForCompositeDid>


    // Включение/отключение безусловного переадресования
    @Headers("Content-Type: application/json")
    @PATCH("api/protected/phone/composite-dids/{didId}/smart-features/forwards/uncond")
    suspend fun toggleUncondForward(
        @Body dto: UncondForwardDto,
        @Path("didId") didId: String
    ): Response<Unit>


    // Включение/отключение АОН
    @Headers("Content-Type: application/json")
    @PATCH("api/protected/phone/composite-dids/{didId}/smart-features/forwards/uncond")
    suspend fun setCallerIdDiversionUncondForward(
        @Body dto: CallerIdDiversionUncondForwardDto,
        @Path("didId") didId: String
    ): Response<Unit>


    // Добавление цели для безусловного переадресования
    @Headers("Content-Type: application/json")
    @POST("api/protected/phone/composite-dids/{didId}/smart-features/forwards/uncond/targets")
    suspend fun addTargetForUncondForward(
        @Body dto: UncondForwardTargetDto,
        @Path("didId") didId: String
    ): Response<Unit>

    // Обновление цели для безусловного переадресования
    @Headers("Content-Type: application/json")
    @PATCH("api/protected/phone/composite-dids/{didId}/smart-features/forwards/uncond/targets/{targetId}")
    suspend fun updateTargetForUncondForward(
        @Body dto: UncondForwardTargetDto,
        @Path("didId") didId: String,
        @Path("targetId") targetId: String
    ): Response<Unit>

    // Удаление цели для безусловного переадресования
    @Headers("Content-Type: application/json")
    @DELETE("api/protected/phone/composite-dids/{didId}/smart-features/forwards/uncond/targets/{targetId}")
    suspend fun removeTargetFromUncondForward(
        @Path("didId") didId: String,
        @Path("targetId") targetId: String
    ): Response<Unit>

    // SMS
    @Headers("Content-Type: application/json")
    @GET("api/protected/phone/sms-messages")
    suspend fun getSmsMessages(
        @Query("periodStart") periodStart: String, // Начальный период
        @Query("periodEnd") periodEnd: String,     // Конечный период
        @Query("phoneNumbers[]") phoneNumber: String //Номер телефона

    ): Response<GetSmsResponse>
}
