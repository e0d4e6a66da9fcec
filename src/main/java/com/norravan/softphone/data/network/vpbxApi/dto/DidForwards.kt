/*
 * Groups five Forward rules, one each for busy, cond, uncond, unavail and noanswer.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

import androidx.annotation.Keep

@Keep
data class DidForwards (
    val busy: Forward,
    val cond: Forward,
    val uncond: Forward,
    val unavail: Forward,
    val noanswer: Forward
)
