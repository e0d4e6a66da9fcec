/*
 * Reply to authorization, holding a success flag, a result and an optional error string.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class AuthorizationResponse(
    val ok: Boolean,
    val result: AuthorizationResult,
    val error: String?
)
