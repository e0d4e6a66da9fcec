/*
 * Describes a device to register: FCMToken, OS version, model and integer app version; OS and
 * isBeta default to null.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class RegisterDeviceDto (
    val FCMToken: String,
    val OSVersion: String,
    val deviceModel: String,
    val OS: String? = null,
    val appVersion: Int,
    val isBeta: Boolean? = null
)
