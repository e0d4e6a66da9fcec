/*
 * Wraps a list of CompositeDidData items together with the limit, offset and totalCount integers.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class GetCompositeDidsResponse(
	val data: List<CompositeDidData>,
	val limit: Int,
	val offset: Int,
	val totalCount: Int
)
