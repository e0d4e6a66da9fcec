/*
 * Groups five ForwardSmart settings under the keys busy, cond, uncond, unavail and noanswer.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class Forwards(
	val busy: ForwardSmart,
	val cond: ForwardSmart,
	val uncond: ForwardSmart,
	val unavail: ForwardSmart,
	val noanswer: ForwardSmart
)
