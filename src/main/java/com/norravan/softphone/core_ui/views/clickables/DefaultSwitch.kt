/*
 * Renders a Material 3 switch with theme colors, haptic feedback on each toggle, a custom
 * interaction source and no minimum touch-target padding. The switch holds no state of its own:
 * the caller supplies checked and must pass the new value back after onCheckedChange, or the
 * switch stays where it was.
 */
package com.norravan.softphone.core_ui.views.clickables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview

import com.norravan.softphone.core_ui.theme.NoRippleInteractionSource
import com.norravan.softphone.core_ui.theme.Theme

/**
 * The opt-in is needed for the experimental LocalMinimumInteractiveComponentEnforcement.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultSwitch(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val feedback = LocalHapticFeedback.current
    // With enforcement off, Switch is not padded out to the minimum interactive size, so only the
    // modifier decides its layout footprint.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        val interactionSource = NoRippleInteractionSource()
        // Checked border colors are not set here and keep the SwitchDefaults values.
        val switchColors = SwitchDefaults.colors(
            checkedThumbColor = Theme.colors.checkedThumbSwitchColor,
            checkedTrackColor = Theme.colors.checkedTrackSwitchColor,
            uncheckedThumbColor = Theme.colors.uncheckedThumbSwitchColor,
            uncheckedTrackColor = Theme.colors.uncheckedTrackSwitchColor,
            uncheckedBorderColor = Theme.colors.uncheckedBorderSwitchColor,
            disabledCheckedThumbColor = Theme.colors.disabledCheckedThumbSwitchColor,
            disabledCheckedTrackColor = Theme.colors.disabledCheckedTrackSwitchColor,
            disabledUncheckedThumbColor = Theme.colors.disabledUncheckedThumbSwitchColor,
            disabledUncheckedTrackColor = Theme.colors.disabledUncheckedTrackSwitchColor,
            disabledUncheckedBorderColor = Theme.colors.disabledUncheckedBorderSwitchColor,
        )
        // The haptic pulse fires before the caller's callback, which receives the requested new
        // checked value.
        Switch(
            modifier = modifier,
            enabled = enabled,
            checked = checked,
            onCheckedChange = {
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onCheckedChange(it)
            },
            colors = switchColors,
            interactionSource = interactionSource,
        )
    }
}

@Preview
@Composable
fun PreviewDefaultSwitch() {
    // Previews the enabled, checked state with a no-op callback, so tapping it in the preview does
    // not flip it.
    DefaultSwitch(
        enabled = true,
        checked = true,
        onCheckedChange = {}
    )
}
