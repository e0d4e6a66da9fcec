/*
 * Opens the conversation for one number, passing the current account's outbound DID, that number
 * and a contact name.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.State
import com.norravan.softphone.viewModel.sip.SipViewModelState

internal class NavigateToSmsMessagesAction(
    private val navigateToSmsMessagesForOneNumber: (String, String, String?) -> Unit,
    private val sipState: State<SipViewModelState?>,
    private val viewState: State<SmsViewModelState?>,
) : (String) -> Unit {
    override fun invoke(dstNumber: String) {
        // A missing DID becomes an empty string; the name is the contact display name on the first
        // message stored for that number, or null.
        navigateToSmsMessagesForOneNumber(
            sipState.value?.currentSipAccountWithFormattedDid?.second?.outboundDid ?: "",
            dstNumber,
            viewState.value?.smsMessagesMap?.get(dstNumber)?.first()?.contact?.displayName
        )
    }
}
