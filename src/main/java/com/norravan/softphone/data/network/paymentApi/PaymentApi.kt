/*
 * Retrofit contract for the payment endpoints: one call lists payment methods, the other starts
 * acquiring with an amount and a chosen method id; both suspend and return the raw Response so
 * callers check status.
 */
package com.norravan.softphone.data.network.paymentApi

import com.norravan.softphone.data.network.paymentApi.models.PaymentInitDto
import com.norravan.softphone.data.network.paymentApi.models.PaymentInitResponse
import com.norravan.softphone.data.network.paymentApi.models.PaymentMethod
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {

    /**
     * Leaving out isConvertToRub still sends isConvertToRub=false, because Retrofit adds non-null
     * query values.
     */
    @Headers("Content-Type: application/json")
    @GET("apiv2/protected/payment-methods")
    suspend fun getPaymentMethods(
        @Query("isConvertToRub") isConvertToRub: Boolean = false
    ): Response<List<PaymentMethod>>

    @POST("apiv2/protected/acquiring/init")
    suspend fun paymentInit(
        @Body paymentData: PaymentInitDto
    ): Response<PaymentInitResponse>
}
