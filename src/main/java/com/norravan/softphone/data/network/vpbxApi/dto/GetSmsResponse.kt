/*
 * Wraps a list of SmsDto items together with the limit, offset and totalCount integers.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class GetSmsResponse(
	val data: List<SmsDto>,
	val limit: Int,
	val offset: Int,
	val totalCount: Int
)
