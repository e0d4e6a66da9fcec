/*
 * Wraps a single enabled flag as an immutable value with no other state.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class UncondForwardDto(
    val enabled: Boolean
)
