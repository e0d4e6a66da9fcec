package com.norravan.softphone.presentation.screens.more.screens.telephony

import com.norravan.softphone.domain.model.SipAccount

sealed class TelephonyViewModelEvent {

    data class UpdateSipAccounts(val sipAccountsMapWithFormattedDids: Map<String, SipAccount>) : TelephonyViewModelEvent()
    /**
     * did must already be a key in the current map, or handling this event throws.
     */
    data class UpdateSipAccount(val did: String, val isChecked: Boolean) : TelephonyViewModelEvent()
    data object SaveSipAccounts : TelephonyViewModelEvent()
    data object ResetNotification : TelephonyViewModelEvent()

}
