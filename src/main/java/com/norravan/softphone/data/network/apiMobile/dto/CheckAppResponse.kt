/*
 * Result of checkApp: an ok flag, a status string and an error that may be null.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class CheckAppResponse(
    val ok: Boolean,
    val status: String,
    val error: String?,
)
