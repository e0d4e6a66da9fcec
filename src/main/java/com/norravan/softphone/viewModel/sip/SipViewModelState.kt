/*
 * Immutable snapshot of the SIP screen's state: loading, error and permission flags, data and
 * registration statuses, the known accounts and the current one, the active call and an optional
 * toast to show.
 */
package com.norravan.softphone.viewModel.sip

import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.CurrentCall
import com.norravan.softphone.domain.model.SipAccount

/**
 * Every field has a default, so the no-argument constructor gives the empty starting state.
 */
data class SipViewModelState(
    val isLoading: Boolean = false,
    val sipDataStatus: SipDataStatuses = SipDataStatuses.DEFAULT,
    val sipRegisteredStatus: SipRegisteredStatuses = SipRegisteredStatuses.DEFAULT,
    val sipAccountsMapWithFormattedDids: Map<String, SipAccount> = mapOf(),
    val currentSipAccountWithFormattedDid: Pair<String, SipAccount>? = null,
    val viewNativeValue: Boolean = false,
    val currentCall: CurrentCall? = null,
    val permissionStatus: PermissionStatuses = PermissionStatuses.DEFAULT,
    val isError: Boolean = false,
    val toastNotificationType: ToastNotificationTypes? = null
)
