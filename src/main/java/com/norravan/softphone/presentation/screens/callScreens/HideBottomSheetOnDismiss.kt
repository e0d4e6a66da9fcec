/*
 * Closes the sheet on dismiss, with the same steps as HideBottomSheetAfterDeviceSelected. The open
 * flag is set false first, then hide() suspends while the sheet animates out.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class HideBottomSheetOnDismiss(private val bottomSheetState: SheetState, private val openBottomSheet: MutableState<Boolean>) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke() {
        openBottomSheet.value = false
        bottomSheetState.hide()
    }
}
