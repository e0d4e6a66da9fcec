/*
 * Reply to addIssue, which carries only the ok success flag.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class AddIssueResponseDto(
    val ok: Boolean,
)
