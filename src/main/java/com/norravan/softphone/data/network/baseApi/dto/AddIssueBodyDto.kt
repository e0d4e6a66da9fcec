/*
 * Request body for creating a support issue, where callers may leave out tags.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class AddIssueBodyDto(
    val summary: String,
    val description: String,
    val tags: String = ""
)
