/*
 * Installs tap detection on a pointer input scope. Each press is routed to a PressGestureHandler
 * built from the same sheet state, coroutine scope and pressed flag.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal class TapGestureHandler(
    private val scaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val pressed: MutableState<Boolean>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke(scope: PointerInputScope) {
        val pressHandler = PressGestureHandler(scaffoldState, coroutineScope, pressed)
        // detectTapGestures keeps listening for gestures until its coroutine is cancelled, so this
        // invoke does not return in normal use.
        scope.detectTapGestures(onPress = pressHandler::invoke)
    }
}
