/*
 * Opens the shared bottom sheet as the SIP accounts selector from a plain callback.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.runtime.MutableState

class SipAccountsSelectorAction(
    private val viewModel: SoftphoneViewModel,
    private val openBottomSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.obtainEvent(
            SoftphoneViewModelEvent.SetBottomSheetType(
                BottomSheetTypes.SIP_ACCOUNTS_SELECTOR
            )
        )
        // The sheet type event is sent first, and only then is the shared open flag set to true.
        openBottomSheetState.value = true
    }
}
