/*
 * Reports only an ok flag, with no error text or payload.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class UpdateEmailResponse(val ok: Boolean)
