/*
 * Holds one target string, sent by Gson under the key target.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class UncondForwardTargetDto(
    val target: String
)
