/*
 * Holds the token string and user id inside GetSumsubTokenResponse.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class GetSumsubTokenResult(
    val token: String,
    val userId: String
)
