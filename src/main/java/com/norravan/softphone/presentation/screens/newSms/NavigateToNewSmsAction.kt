/*
 * Click callback that opens the new-SMS screen with the outbound DID of the current SIP account,
 * read at click time, or null if any part is missing.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.State
import com.norravan.softphone.viewModel.sip.SipViewModelState

internal class NavigateToNewSmsAction(
    private val navigateToNewSms: (outboundDid: String?) -> Unit,
    private val sipState: State<SipViewModelState?>,
) : () -> Unit {
    override fun invoke() {
        navigateToNewSms(sipState.value?.currentSipAccountWithFormattedDid?.second?.outboundDid)
    }
}
