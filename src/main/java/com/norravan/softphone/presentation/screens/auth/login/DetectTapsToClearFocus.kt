/*
 * Suspends inside a pointer-input scope and calls clearFocus on the given FocusManager for each
 * tap it detects.
 */
package com.norravan.softphone.presentation.screens.auth.login

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapsToClearFocus(
    focusManager: FocusManager
) {
    detectTapGestures { focusManager.clearFocus() }
}
