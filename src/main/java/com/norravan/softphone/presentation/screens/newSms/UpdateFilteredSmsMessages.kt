/*
 * Stores a filter result, such as filterSmsMessages returns, in the observable state as is, so
 * null also replaces the previous map.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.MutableState
import com.norravan.softphone.domain.model.Sms

internal suspend fun updateFilteredSmsMessages(
    filteredSmsMessages: MutableState<Map<String, List<Sms>>?>,
    map: Map<String, List<Sms>>?,
) {
    filteredSmsMessages.value = map
}
