/*
 * Domain form of a payment method, whose Base64 icon is never null.
 */
package com.norravan.softphone.domain.repository.paymentRepository.models

data class PaymentMethod(
    val id: Int,
    val name: String,
    val iconBase64: String
)
