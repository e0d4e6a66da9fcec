/*
 * Wraps the user info result beside a boolean ok flag.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class GetUserInfoResponse(
    val ok: Boolean,
    val result: GetUserInfoResult
)
