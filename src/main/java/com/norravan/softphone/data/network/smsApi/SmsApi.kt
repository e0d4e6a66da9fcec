/*
 * Posts a P2PSms body as JSON to the send path through Retrofit and returns the HTTP Response
 * wrapper, so callers check status and body themselves.
 */
package com.norravan.softphone.data.network.smsApi

import com.norravan.softphone.data.network.smsApi.dto.P2PSms
import com.norravan.softphone.data.network.smsApi.dto.SendP2PResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SmsApi {

    @Headers("Content-Type: application/json")
    @POST("api/a2p_sms/api/v1.1/send_p2p_sms")
    suspend fun sendP2P(@Body dto: P2PSms): Response<SendP2PResponse>
}
