/*
 * Bundles the current contract and current account carried inside GetAuthInfoResponse.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class GetAuthInfoResult(
    val currentContract: CurrentContractDto,
    val currentAccount: CurrentAccountDto
)
