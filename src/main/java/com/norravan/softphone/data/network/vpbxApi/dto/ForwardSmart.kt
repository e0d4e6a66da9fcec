/*
 * Matches Forward, except its destinations are Target objects rather than plain number strings.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

import androidx.annotation.Keep

@Keep
data class ForwardSmart(
    val enabled: Boolean,
    val targets: List<Target>,
    val timeout: Int,
    val calleridDiversion: Boolean
)
