/*
 * Pairs an ok flag with a single required integer result value.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdateUserDataResponse(val ok: Boolean, val result: Int)
