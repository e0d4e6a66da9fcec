/*
 * Pairs a required active flag with a required integer step value.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class TwoFa(
    val active: Boolean,
    val step: Int
)
