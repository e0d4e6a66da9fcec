/*
 * Shows a Material 3 radio button with its selected, unselected and disabled colors taken from the
 * theme. The caller holds the selection state, passes it in, and gets taps through onClick. The
 * preview shows an enabled, unselected button.
 */
package com.norravan.softphone.core_ui.views.clickables

import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview

import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DefaultRadioButton(
    enabled: Boolean = true,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Without the minimum touch-target padding, the radio button takes only its own size and lines
    // up tightly with nearby content.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        val colors = RadioButtonDefaults.colors(
            selectedColor = Theme.colors.selectedColor,
            unselectedColor = Theme.colors.unselectedColor,
            disabledSelectedColor = Theme.colors.disabledSelectedColor,
            disabledUnselectedColor = Theme.colors.disabledUnselectedColor
        )

        RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
            colors = colors,
        )
    }
}

@Preview
@Composable
fun PreviewDefaultRadioButton() {
    DefaultRadioButton(
        enabled = true, selected = false, onClick = { }
    )
}
