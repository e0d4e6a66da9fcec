/*
 * Suspending wrapper that fully expands the scaffold's bottom sheet. It must be called from a
 * coroutine and suspends while the sheet animates.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

internal class ExpandBottomSheet(private val scaffoldState: BottomSheetScaffoldState) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke() {
        scaffoldState.bottomSheetState.expand()
    }
}
