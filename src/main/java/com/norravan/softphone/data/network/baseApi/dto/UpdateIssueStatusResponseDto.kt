/*
 * Reports only an ok flag, with no error text or result payload.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdateIssueStatusResponseDto(
    val ok: Boolean
)
