/*
 * Callback that sets the SMS view model's init state back to DEFAULT by sending a SetInitState
 * event.
 */
package com.norravan.softphone.presentation.screens.newSms

import com.norravan.softphone.core.enums.InitStates

internal class ResetSmsInitStateAction(
    private val viewModel: SmsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.obtainEvent(SmsViewModelEvent.SetInitState(InitStates.DEFAULT))
    }
}
