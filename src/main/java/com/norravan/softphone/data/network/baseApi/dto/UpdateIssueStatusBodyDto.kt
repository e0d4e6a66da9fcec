/*
 * Holds one required status string, and equality compares only that value.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdateIssueStatusBodyDto(
    val status: String
)
