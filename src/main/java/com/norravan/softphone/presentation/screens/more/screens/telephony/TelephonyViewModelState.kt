/*
 * Holds the immutable screen state, which the ViewModel replaces through copy on every change.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony

import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.SipAccount

/**
 * The defaults give an empty map, saving disallowed and no pending toast.
 */
data class TelephonyViewModelState(
    val sipAccountsMapWithFormattedDids: Map<String, SipAccount> = emptyMap(),
    val isValidToSave: Boolean = false,
    val toastNotificationTypes: ToastNotificationTypes? = null
)
