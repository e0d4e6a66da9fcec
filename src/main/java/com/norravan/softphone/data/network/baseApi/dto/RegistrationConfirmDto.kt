/*
 * Carries a registration confirmation code as its single Int field.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class RegistrationConfirmDto(
    val code: Int
)
