/*
 * Closes the bottom sheet in two steps: it first animates the sheet hidden, then clears the flag
 * that keeps it open.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideBottomSheetAndClose(
    bottomSheetState: SheetState,
    openBottomSheet: MutableState<Boolean>,
) {
    bottomSheetState.hide()
    // Set only after hide() returns, so the sheet is removed once it is off screen.
    openBottomSheet.value = false
}
