/*
 * Holds one email string, sent by Gson under the key email.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class RegistrationEmailDto(
    val email: String
)
