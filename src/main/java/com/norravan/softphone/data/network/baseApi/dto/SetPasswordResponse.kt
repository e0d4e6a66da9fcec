/*
 * Carries only the ok flag returned after setting a password.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class SetPasswordResponse(
    val ok: Boolean
)
