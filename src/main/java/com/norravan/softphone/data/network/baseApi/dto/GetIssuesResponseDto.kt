/*
 * Wraps a list of issues in the same ok-plus-result envelope.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class GetIssuesResponseDto(
    val ok: Boolean,
    val result: List<IssueDto>
)
