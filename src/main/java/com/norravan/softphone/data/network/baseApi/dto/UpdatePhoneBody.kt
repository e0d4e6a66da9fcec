/*
 * Holds one required phone string, and equality and copy cover only that field.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdatePhoneBody(
    val phone: String
)
