/*
 * Narrows the per-number SMS map to the conversations that match a search query. Returns null when
 * the view state or its map is absent.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.State
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsDirections

internal suspend fun filterSmsMessages(
    viewState: State<SmsViewModelState?>,
    query: String,
): Map<String, List<Sms>>? {
    val currentState = viewState.value ?: return null
    val allSms = currentState.smsMessagesMap ?: return null
    // Trimmed, so stray spaces don't block a match; a blank query keeps every non-empty
    // conversation, since contains("") is true.
    val trimmedQuery = query.trim()

    // A non-empty thread is kept if any message matches, ignoring case, by peer number (dstNumber
    // when outgoing, else srcNumber), contact name or text; e.g. "555" keeps a thread whose
    // incoming srcNumber contains 555.
    return allSms.filter { (_, list) ->
        list.isNotEmpty() && (
                list.any { sms ->
                    (if (sms.direction == SmsDirections.OUTGOING) sms.dstNumber else sms.srcNumber).contains(trimmedQuery, ignoreCase = true)
                }
                        || list.any { sms ->
                    sms.contact?.displayName?.contains(trimmedQuery, ignoreCase = true) == true
                }
                        || list.any { sms -> sms.message.contains(trimmedQuery, ignoreCase = true) }
                )
    }
}
