/*
 * Request body for acquiring init; amountFormat defaults to "base" when omitted.
 */
package com.norravan.softphone.data.network.paymentApi.models

data class PaymentInitDto(
    val amount: Int,
    val paymentMethodId: Int,
    val amountFormat: String = "base"
)
