/*
 * Holds an account id with balance, currency and credit, all kept as nullable strings rather than
 * numbers.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class CurrentAccountDto(
    val accountId: Int,
    val balance: String?,
    val currency: String?,
    val credit: String?,

)
