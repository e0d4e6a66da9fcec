/*
 * Reply to checkMcnNumber, carrying only an ok flag for the queried number.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class CheckMcnNumberResponse(
    val ok: Boolean,
)
