/*
 * Pairs a phone string with an integer code, and neither field may be null.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class ConfirmPhoneBody (
    val phone: String,
    val code: Int
)
