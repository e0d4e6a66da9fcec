/*
 * Gson model of one account, where @SerializedName maps the snake_case flag keys to camelCase and
 * balance, credit and currency may be null.
 */
package com.norravan.softphone.data.network.baseApi.dto

import com.google.gson.annotations.SerializedName

data class AccountDto(

    val number: Int,

    val balance: Double?,

    val credit: Double?,

    val currency: String?,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("is_blocked")
    val isBlocked: Boolean,

    @SerializedName("is_disabled")
    val isDisabled: Boolean,

    @SerializedName("is_finance_block")
    val isFinanceBlock: Boolean
)
