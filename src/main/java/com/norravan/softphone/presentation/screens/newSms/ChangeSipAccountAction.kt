/*
 * Handles picking a SIP account: it switches the current account in the SIP view model and then
 * flags the SMS data for reload.
 */
package com.norravan.softphone.presentation.screens.newSms

import com.norravan.softphone.core.enums.InitStates
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.viewModel.sip.SipViewModel
import com.norravan.softphone.viewModel.sip.SipViewModelEvent

internal class ChangeSipAccountAction(
    private val sipViewModel: SipViewModel,
    private val viewModel: SmsViewModel,
) : (SipAccount) -> Unit {
    override fun invoke(it: SipAccount) {
        sipViewModel.obtainEvent(SipViewModelEvent.OnChangeCurrentSipAccount(it))
        // Sent after the account-change event, so the SMS screen is marked NEED_UPDATE once the
        // switch has been requested.
        viewModel.obtainEvent(SmsViewModelEvent.SetInitState(InitStates.NEED_UPDATE))
    }
}
