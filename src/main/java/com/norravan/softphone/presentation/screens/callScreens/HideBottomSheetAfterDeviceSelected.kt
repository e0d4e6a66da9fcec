/*
 * Closes the sheet after a device pick. The open flag is cleared before the suspending hide()
 * call, so the flag is already false even if the hide animation never finishes.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class HideBottomSheetAfterDeviceSelected(private val bottomSheetState: SheetState, private val openBottomSheet: MutableState<Boolean>) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke() {
        openBottomSheet.value = false
        bottomSheetState.hide()
    }
}
