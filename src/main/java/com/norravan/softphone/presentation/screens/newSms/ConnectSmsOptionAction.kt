/*
 * A no-argument callback that sends ConnectSmsOption to SmsViewModel and then launches a coroutine
 * on the given scope. That coroutine passes the sheet state and the open flag to
 * hideBottomSheetAndClose.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectSmsOptionAction(
    private val viewModel: SmsViewModel,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.obtainEvent(SmsViewModelEvent.ConnectSmsOption)
        coroutineScope.launch {
            hideBottomSheetAndClose(
                bottomSheetState = bottomSheetState,
                openBottomSheet = openBottomSheet
            )
        }
    }
}
