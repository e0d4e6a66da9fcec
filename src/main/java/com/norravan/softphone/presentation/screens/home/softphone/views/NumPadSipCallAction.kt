/*
 * Call-button handler for a SIP call: a missing or empty number asks for the last dialed number.
 * Otherwise it saves the number as last dialed, starts the call and then clears the entry, in that
 * order.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import androidx.compose.runtime.State

internal class NumPadSipCallAction(
    private val viewModel: NumPadViewModel,
    private val viewState: State<NumPadViewModelState?>
) : () -> Unit {
    override fun invoke() {
        val numberB = viewState.value?.numberB
        if (numberB.isNullOrEmpty()) {
            viewModel.obtainEvent(NumPadViewModelEvent.GetLastDialedPhoneNumber)
        } else {
            viewModel.obtainEvent(NumPadViewModelEvent.SetLastDialedPhoneNumber)
            viewModel.obtainEvent(NumPadViewModelEvent.MakeSipCall)
            viewModel.obtainEvent(NumPadViewModelEvent.OnChangeNumberB(null))
        }
    }
}
