/*
 * Press callback used by tap detection, and every press sets the shared pressed flag to true. When
 * the sheet is visible, it launches a coroutine that partially expands the sheet and only then
 * clears the flag.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PressGestureHandler(
    private val scaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val pressed: MutableState<Boolean>
) {
    // Marks the press and collapses a visible sheet back to its peek height
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        pressed.value = true
        if (scaffoldState.bottomSheetState.isVisible) {
            // The collapse runs in the outer scope instead of being awaited, so this press
            // callback does not wait for the sheet animation.
            coroutineScope.launch {
                ReleasePressAndPartialExpand(scaffoldState, pressed)()
            }
        }
    }
}
