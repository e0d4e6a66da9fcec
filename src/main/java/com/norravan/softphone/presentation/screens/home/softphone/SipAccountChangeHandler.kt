/*
 * Adapts an account-selection callback into an OnChangeCurrentSipAccount event on the SIP view
 * model, so UI code can pass it as a plain function.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.viewModel.sip.SipViewModel
import com.norravan.softphone.viewModel.sip.SipViewModelEvent

class SipAccountChangeHandler(private val sipViewModel: SipViewModel) :
    (SipAccount) -> Unit {
    override fun invoke(it: SipAccount) {
        sipViewModel.obtainEvent(SipViewModelEvent.OnChangeCurrentSipAccount(it))
    }
}
