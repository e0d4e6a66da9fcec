/*
 * Reply made of an ok flag and an error string that may be null.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class Change2FaChannelResponse(
    val ok: Boolean,
    val error: String?
)
