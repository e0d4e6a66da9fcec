/*
 * Immutable state snapshot in which every property has a default, so a bare constructor call gives
 * the starting state. It holds loading and init status, SMS lists keyed by string, contacts
 * grouped under a Char key, and optional sheet, connection and toast selections.
 */
package com.norravan.softphone.presentation.screens.newSms

import com.norravan.softphone.core.enums.InitStates
import com.norravan.softphone.core.enums.LoadingStates
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.model.Sms

data class SmsViewModelState(
    val loadingState: LoadingStates = LoadingStates.DEFAULT,
    val initState: InitStates = InitStates.DEFAULT,
    val smsMessagesMap: Map<String, List<Sms>> = emptyMap(),
    val smsFetchRange: SmsFetchRanges = SmsFetchRanges.FOR_A_WEEK,
    val groupedContacts: Map<Char, List<Contact>> = emptyMap(),
    val groupedAndFilteredContacts: Map<Char, List<Contact>> = emptyMap(),
    val bottomSheetContentType: BottomSheetContentTypes? = null,
    val isSmsOptionConnected: Boolean? = null,
    val connectedSmsOption: ConnectedSmsOption? = null,
    val toastNotificationType: ToastNotificationTypes? = null,
)
