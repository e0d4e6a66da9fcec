/*
 * Callback that collapses the scaffold's sheet to its partial height, but only when the sheet is
 * visible. The visibility check runs synchronously, and only the suspending partialExpand is
 * launched in the given scope.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PartialExpandIfVisibleHandler(
    private val scaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke() {
        if (scaffoldState.bottomSheetState.isVisible) {
            coroutineScope.launch {
                PartialExpandBottomSheet(scaffoldState)()
            }
        }
    }
}
