/*
 * Both confirmCode and password default to null, so a caller can set either one alone.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class ConfirmDto (
    val confirmCode: String? = null,
    val password: String? = null
)
