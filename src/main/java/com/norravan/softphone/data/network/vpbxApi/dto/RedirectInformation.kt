/*
 * Combines an alias that may be null with a non-null DidForwards value.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class RedirectInformation(
	val alias: String?,
	val didForwards: DidForwards
)
