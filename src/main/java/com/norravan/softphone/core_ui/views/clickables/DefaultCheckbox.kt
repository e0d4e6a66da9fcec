/*
 * Wraps the Material 3 checkbox so it uses theme colours, gives a long-press haptic pulse on every
 * toggle and drops the minimum touch-target padding; the preview shows the disabled, unchecked
 * state.
 */
package com.norravan.softphone.core_ui.views.clickables

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DefaultCheckbox(
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {

    val hapticFeedback = LocalHapticFeedback.current

    // Turning off minimum interactive size enforcement lets the checkbox take only its drawn size
    // instead of being padded out to the default touch target.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The haptic pulse fires before the caller's callback runs, and the checkmark switches to
        // the disabled cursor colour whenever enabled is false.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onCheckedChange.invoke(it)
            },
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = Theme.colors.checkedColor,
                uncheckedColor = Theme.colors.uncheckedColor,
                checkmarkColor = if (enabled) Theme.colors.cursorColor else Theme.colors.disabledCursorColor,
                disabledUncheckedColor = Theme.colors.disabledUncheckedColor,
                disabledCheckedColor = Theme.colors.disabledCheckedColor,
            )
        )
    }
}

@Preview
@Composable
fun PreviewDefaultCheckbox() {
    DefaultCheckbox(
        enabled = false,
        checked = false,
        onCheckedChange = {}
    )
}
