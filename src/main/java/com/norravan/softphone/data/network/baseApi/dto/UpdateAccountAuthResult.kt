/*
 * Carries the sessionHash and sessionType strings nested inside UpdateAccountAuthDtoResponse.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdateAccountAuthResult(val sessionHash: String, val sessionType: String)
