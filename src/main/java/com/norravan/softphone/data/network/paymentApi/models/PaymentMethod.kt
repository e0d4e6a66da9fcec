/*
 * One payable method, its optional icon and its linked organizations.
 */
package com.norravan.softphone.data.network.paymentApi.models

data class PaymentMethod(
    val id: Int,
    val name: String,
    val iconBase64: String?,
    val organization: List<Organization>
)
