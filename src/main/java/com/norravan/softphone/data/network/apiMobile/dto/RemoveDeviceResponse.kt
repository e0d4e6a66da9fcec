/*
 * Reply to device removal, holding only a success flag.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class RemoveDeviceResponse(
    val ok: Boolean
)
