/*
 * Only shortName is declared nullable, while contragentId, status and orgType are declared
 * non-null.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class ContragentDto(
    val contragentId: Int,
    val shortName: String?,
    val status: String,
    val orgType: String
)
