/*
 * Wraps the Material 3 outlined button so every use picks up the app theme and a size preset from
 * ButtonSizes: the preset sets the height, the corner rounding and the horizontal content padding.
 * The enabled flag drives both the button's own disabled state and the border color, which is
 * chosen by hand. The caller supplies the click handler and the row content. A preview renders the
 * secondary size with sample text.
 */
package com.norravan.softphone.core_ui.views.clickables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DefaultOutlineButton(
    modifier: Modifier = Modifier,
    buttonSize: ButtonSizes = ButtonSizes.PRIMARY,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Turning off minimum touch-target enforcement stops Material from padding the button out to
    // its minimum interactive size, so it keeps the preset height.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Only the content colors are themed, so the container colors stay at the Material
        // defaults.
        val colors = ButtonDefaults.outlinedButtonColors(
            contentColor = Theme.colors.buttonOutlineContentColor,
            disabledContentColor = Theme.colors.buttonOutlineDisabledContentColor
        )
        // The border is a plain BorderStroke, which does not follow the enabled state by itself,
        // so the color has to be switched here.
        val borderColor = if (enabled) {
            Theme.colors.buttonOutlineBorderColor
        } else {
            Theme.colors.buttonOutlineDisabledBorderColor
        }
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.height(buttonSize.height),
            enabled = enabled,
            shape = RoundedCornerShape(buttonSize.shape),
            colors = colors,
            border = BorderStroke(1.dp, borderColor),
            contentPadding = PaddingValues(horizontal = buttonSize.horizontalPadding),
            content = content
        )
    }
}

@Preview
@Composable
fun PreviewDefaultOutlineButton() {
    DefaultOutlineButton(
        buttonSize = ButtonSizes.SECONDARY,
        enabled = true,
        onClick = {},
        content = {
            MockContent()
        }
    )
}

@Composable
private fun MockContent() {
    Text(
        text = "Аутлайн кнопка"
    )
}
