/*
 * Declares the closed set of events that the SMS screen's view model can receive, each subclass
 * carrying the data its handling needs. Because the class is sealed, a `when` over these events
 * can cover every case without an else branch.
 */
package com.norravan.softphone.presentation.screens.newSms

import com.norravan.softphone.core.enums.InitStates
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.model.Contact

sealed class SmsViewModelEvent {
    data class Init(val phoneNumber: String) : SmsViewModelEvent()
    /**
     * A null content type is an allowed payload, alongside the listed types.
     */
    data class SetBottomSheetContentType(val bottomSheetContentType: BottomSheetContentTypes?) :
        SmsViewModelEvent()

    data class HandleChangeSmsFetchRange(val range: SmsFetchRanges) : SmsViewModelEvent()
    data class SetDateRange(val smsDateRange: SmsFetchRanges) : SmsViewModelEvent()
    data object GetContacts : SmsViewModelEvent()
    /**
     * Contacts are grouped under a Char key, and the whole map may be null.
     */
    data class SetGroupedAndFilteredContacts(val groupedAndFilteredContacts: Map<Char, List<Contact>>?) :
        SmsViewModelEvent()
    data class UpdateFilteredContacts(val groupedAndFilteredContacts: Map<Char, List<Contact>>?) :
        SmsViewModelEvent()

    /**
     * Both numbers and the message are plain strings, and nothing here checks their format or
     * whether they are empty.
     */
    data class SendP2P(val srcNumber: String, val dstNumber: String, val message: String) : SmsViewModelEvent()

    data class SetNotification(val notificationType: ToastNotificationTypes) : SmsViewModelEvent()
    /**
     * Data objects carry no payload, so each of these events exists as a single shared instance.
     */
    data object ResetNotification : SmsViewModelEvent()
    data class SetInitState(val initState: InitStates) : SmsViewModelEvent()
    data object ConnectSmsOption : SmsViewModelEvent()
    data object Retry : SmsViewModelEvent()
}
