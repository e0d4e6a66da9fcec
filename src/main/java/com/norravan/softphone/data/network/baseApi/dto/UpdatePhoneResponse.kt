/*
 * Pairs an ok flag with a nullable error string that may be absent.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdatePhoneResponse(val ok: Boolean, val error: String?)
