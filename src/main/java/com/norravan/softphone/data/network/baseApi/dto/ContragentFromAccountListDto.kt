/*
 * Entry with a nullable name and its list of contracts; Gson fills isActive from the JSON key
 * is_active.
 */
package com.norravan.softphone.data.network.baseApi.dto

import com.google.gson.annotations.SerializedName

data class ContragentFromAccountListDto (
    val name: String?,
    val contracts: List<ContractDto>,
    @SerializedName("is_active")
    val isActive: Boolean
)
