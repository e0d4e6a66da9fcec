/*
 * Carries one Boolean flag, calleridDiversion, which is true unless the caller passes false.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class CallerIdDiversionUncondForwardDto(
    val calleridDiversion: Boolean = true
)
