/*
 * Pairs a success flag with the token and user id result.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class GetSumsubTokenResponse(
    val ok: Boolean,
    val result: GetSumsubTokenResult
)
