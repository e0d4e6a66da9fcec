/*
 * A callback for the chosen SmsFetchRanges. It sends HandleChangeSmsFetchRange to SmsViewModel at
 * once, then hides the bottom sheet in a coroutine launched on the given scope.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FetchRangeChangeAction(
    private val viewModel: SmsViewModel,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
) : (SmsFetchRanges) -> Unit {
    override fun invoke(range: SmsFetchRanges) {
        viewModel.obtainEvent(SmsViewModelEvent.HandleChangeSmsFetchRange(range))
        coroutineScope.launch {
            // The hide starts 500 ms after the event is sent.
            delay(500)
            bottomSheetState.hide()
            // hide suspends until the sheet is hidden, so the open flag is only cleared
            // afterwards.
            openBottomSheet.value = false
        }
    }
}
