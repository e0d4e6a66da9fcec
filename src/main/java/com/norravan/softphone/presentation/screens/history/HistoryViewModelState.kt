/*
 * Immutable snapshot HistoryViewModel emits; updates replace it via copy.
 */
package com.norravan.softphone.presentation.screens.history

import com.norravan.softphone.domain.model.CallLog

data class HistoryViewModelState(
    val isLoading: Boolean = false,
    val callLogs: List<CallLog> = emptyList()
)
