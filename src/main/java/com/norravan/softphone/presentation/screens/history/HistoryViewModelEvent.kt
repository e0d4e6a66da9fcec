/*
 * Requests the history screen sends to HistoryViewModel.obtainEvent; both allow a null SIP
 * account.
 */
package com.norravan.softphone.presentation.screens.history

import com.norravan.softphone.domain.model.SipAccount

sealed class HistoryViewModelEvent {
    data class MakeSipCall(val phoneNumber: String, val sipAccount: SipAccount?) :
        HistoryViewModelEvent()
    data class GetCallLogs(val sipAccount: SipAccount?) : HistoryViewModelEvent()
}
