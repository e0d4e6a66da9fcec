/*
 * Reply to device registration, holding a success flag and a nullable status text.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class RegisterDeviceResponse (
    val ok: Boolean,
    val status: String?
)
