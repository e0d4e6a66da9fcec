/*
 * Tap handler that clears focus; the tap offset is ignored.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class NumPadClearFocusAction(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
