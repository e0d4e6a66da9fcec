/*
 * Login request body, where isFromMobileApp defaults to true for callers.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class AuthorizationDto(
    val login: String,
    val isFromMobileApp: Boolean = true
)
