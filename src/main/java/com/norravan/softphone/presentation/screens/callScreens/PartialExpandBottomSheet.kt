/*
 * Suspending wrapper that moves the scaffold's bottom sheet to its partially expanded, peek state.
 * Callers launch it from a coroutine scope.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

internal class PartialExpandBottomSheet(private val scaffoldState: BottomSheetScaffoldState) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke() {
        scaffoldState.bottomSheetState.partialExpand()
    }
}
