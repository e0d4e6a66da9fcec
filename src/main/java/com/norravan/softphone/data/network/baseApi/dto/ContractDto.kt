/*
 * Contract with an id, a number and its accounts; Gson reads isActive from the JSON key is_active.
 */
package com.norravan.softphone.data.network.baseApi.dto

import com.google.gson.annotations.SerializedName

data class ContractDto (
    val id: Int,
    val number: String,
    val accounts: List<AccountDto>,
    @SerializedName("is_active")
    val isActive: Boolean
)
