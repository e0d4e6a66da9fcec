/*
 * Every field has a default (app softphone, OS android, not beta), so RemoveDeviceDto() needs no
 * arguments.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class RemoveDeviceDto(
    val app: String = "softphone",
    val OS: String = "android",
    val isBeta: Boolean = false
)
