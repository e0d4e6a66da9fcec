/*
 * Holds the step string reported inside a registration email reply.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class RegistrationEmailResult(
    val step: String,
)
