/*
 * Wraps the payment API calls in Result values. HTTP errors, empty replies and IOException all
 * become a failure with the message "failed", and parsed data becomes a success. Payment method
 * DTOs are mapped to domain objects, and the link request converts the amount string to an
 * integer.
 */
package com.norravan.softphone.domain.repository.paymentRepository

import com.norravan.softphone.data.network.paymentApi.PaymentApi
import com.norravan.softphone.data.network.paymentApi.models.PaymentInitDto
import com.norravan.softphone.domain.repository.paymentRepository.models.PaymentMethod
import java.io.IOException
import javax.inject.Inject

class PaymentRepository @Inject constructor(
    private val paymentApi: PaymentApi,
) {
    suspend fun getPaymentMethods(): Result<List<PaymentMethod>> {
        return try {
            val response = paymentApi.getPaymentMethods()
            // An empty list counts as failure, but if every method lacks an icon the filter still
            // gives success with an empty list; for example, three methods with one missing icon
            // give two.
            if (response.isSuccessful && response.body() != null && response.body()!!.isNotEmpty()) {
                // Methods without an icon are skipped
                val domainList = response.body()!!
                    .filter { it.iconBase64 != null }
                    .map { dto ->
                        PaymentMethod(
                            id = dto.id,
                            name = dto.name,
                            iconBase64 = dto.iconBase64!!
                        )
                    }
                Result.success(domainList)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Result.failure(Exception("failed"))
        }
    }


    suspend fun getPaymentLink(amount: String, paymentMethodId: Int): Result<String> {
        return try {
            // The amount must be an integer string, so "150" becomes 150. A NumberFormatException
            // is not caught here and reaches the caller.
            val response = paymentApi.paymentInit(
                PaymentInitDto(
                    amount.toInt(),
                    paymentMethodId
                )
            )
            // A missing body, a null URL and an empty URL all fail, so the non-null assertions on
            // the next line hold.
            if (response.isSuccessful && !response.body()?.paymentUrl.isNullOrEmpty()) {
                Result.success(response.body()!!.paymentUrl!!)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Result.failure(Exception("failed"))
        }
    }
}
