/*
 * Call-button handler for a SIM call that turns one click into view-model events. Without the SIM
 * it reports that.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import android.content.Context
import androidx.compose.runtime.State

internal class NumPadSimCallAction(
    private val haveMcnSim: Boolean,
    private val context: Context,
    private val viewModel: NumPadViewModel,
    private val viewState: State<NumPadViewModelState?>
) : () -> Unit {
    override fun invoke() {
        if (!haveMcnSim) {
            viewModel.obtainEvent(NumPadViewModelEvent.HaveNoSIM)
        } else {
            // Read from the state at click time, so the current number is used; a null state
            // counts as empty.
            val numberB = viewState.value?.numberB
            // An empty number fills in the last dialed number instead of calling.
            if (numberB.isNullOrEmpty()) {
                viewModel.obtainEvent(NumPadViewModelEvent.GetLastDialedPhoneNumber)
            } else {
                // Events are sent in order: save as last dialed, call, then clear the number with
                // null.
                viewModel.obtainEvent(NumPadViewModelEvent.SetLastDialedPhoneNumber)
                viewModel.obtainEvent(NumPadViewModelEvent.MakeSimCall(context))
                viewModel.obtainEvent(NumPadViewModelEvent.OnChangeNumberB(null))
            }
        }
    }
}
