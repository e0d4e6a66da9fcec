/*
 * Reply carrying only an ok flag, with no error text alongside it.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class ChangeAuthMethodResponse(
    val ok: Boolean
)
