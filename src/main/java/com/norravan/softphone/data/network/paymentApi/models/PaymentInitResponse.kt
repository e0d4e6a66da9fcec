/*
 * Acquiring init result; paymentUrl is nullable, so callers must handle absence.
 */
package com.norravan.softphone.data.network.paymentApi.models

data class PaymentInitResponse(
    val paymentUrl: String?
)
