/*
 * Turns the suspending sheet-closing helper into a plain no-argument callback for click handlers,
 * running it in the given coroutine scope.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class HideBottomSheetAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Launched, not awaited: invoke returns at once, and if the scope is cancelled before
        // hiding ends, the open flag stays set.
        coroutineScope.launch {
            hideBottomSheetAndClose(bottomSheetState, openBottomSheet)
        }
    }
}
