/*
 * Dismiss callback for the bottom sheet. It launches a coroutine in the given scope to clear the
 * open flag and hide the sheet, because hiding suspends and a plain callback cannot.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissBottomSheetHandler(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            HideBottomSheetOnDismiss(bottomSheetState, openBottomSheet)()
        }
    }
}
