/*
 * Closes a bottom sheet from a plain callback by launching a coroutine in the given scope, since
 * SheetState.hide suspends while the sheet animates away.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SecondBottomSheetDismissAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val openBottomSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // The open flag is cleared before hide is awaited, so it reads false at once even if
            // the hide animation is cancelled.
            openBottomSheetState.value = false
            bottomSheetState.hide()
        }
    }
}
