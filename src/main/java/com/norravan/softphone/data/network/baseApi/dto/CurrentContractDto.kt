/*
 * Pairs a contract id with its contragent, carried as a nested object.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class CurrentContractDto (

    val contractId: Int,
    val contragent: ContragentDto,

)
