/*
 * Wraps one page of Device records with limit, offset and totalCount paging values.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

import androidx.annotation.Keep

@Keep
data class DevicesResponse (
    val data: List<Device>,
    val limit: Int,
    val offset: Int,
    val totalCount: Int
)
