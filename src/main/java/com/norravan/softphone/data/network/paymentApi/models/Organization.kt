/*
 * Plain data holder for each organization nested in a payment method.
 */
package com.norravan.softphone.data.network.paymentApi.models

data class Organization(
    val id: Int,
    val statId: Int,
    val name: String,
    val createdAt: String,
    val updatedAt: String
)
