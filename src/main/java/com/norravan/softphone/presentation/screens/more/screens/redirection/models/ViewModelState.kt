/*
 * Immutable screen state made of the filtered DIDs, the count the response reported, and whether
 * an initial load has succeeded.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection.models

import com.norravan.softphone.data.network.vpbxApi.dto.CompositeDidData

data class ViewModelState(
    val data: List<CompositeDidData> = emptyList(),
    val totalCount: Int = 0,
    val isInit: Boolean = false
)
