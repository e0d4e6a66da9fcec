/*
 * Carries a success flag and a string-keyed map of untyped result values.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class GetVoipPriceResponse (
    val ok: Boolean,
    val result: Map <String, Any>
)
