/*
 * Groups three required integer ids for the account, contract and user.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdateUserDataBody(
    val accountId: Int,
    val contractId: Int,
    val userId: Int
)
