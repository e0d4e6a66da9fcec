/*
 * Wraps an ok flag with a non-null UpdateAccountAuthResult payload.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdateAccountAuthDtoResponse(
    val ok: Boolean,
    val result: UpdateAccountAuthResult
)
