/*
 * Wraps the auth info result beside a boolean ok flag.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class GetAuthInfoResponse(
    val ok: Boolean,
    val result: GetAuthInfoResult
)
