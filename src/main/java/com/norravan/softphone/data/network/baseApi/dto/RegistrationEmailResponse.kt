/*
 * Wraps a registration email reply with an ok flag, non-null result and nullable error.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class RegistrationEmailResponse(
    val ok: Boolean,
    val result: RegistrationEmailResult,
    val error: String?
)
