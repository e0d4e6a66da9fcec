/*
 * Carries the password to set in its single pass field.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class SetPasswordDto(
    val pass: String
)
