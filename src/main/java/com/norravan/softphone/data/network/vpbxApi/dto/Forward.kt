/*
 * Holds one forwarding rule: an enabled flag, numbers, timeout and calleridDiversion.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

import androidx.annotation.Keep

@Keep
data class Forward(
    val enabled: Boolean,
    val numbers: List<String>,
    val timeout: Int,
    val calleridDiversion: Boolean
)
