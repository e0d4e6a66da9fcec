/*
 * Long-press handler: it gives haptic feedback, then opens a context menu at the press point by
 * writing into two states that the caller owns and reads.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class NumPadLongPressAction(
    private val haptic: HapticFeedback,
    private val contextMenuPosition: MutableState<Offset>,
    private val showContextMenu: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        // The offset is relative to the pressed element, as passed in by the gesture detector.
        contextMenuPosition.value = offset
        showContextMenu.value = true
    }
}
