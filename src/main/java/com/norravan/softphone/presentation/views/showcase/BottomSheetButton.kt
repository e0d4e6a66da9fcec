/*
 * Draws a 48dp themed button whose inner row places the caller's content at the start and an arrow
 * icon at the end, plus a preview that fills it with sample text. The enabled flag drives both the
 * button's own disabled colors and the arrow tint, so text and icon switch together. The container
 * color is the same in both states; only the text and icon colors change.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun BottomSheetButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Turning off minimum touch-target enforcement lets the fixed 48dp height and the caller's
    // modifier set the size, instead of Material padding the button out.
    CompositionLocalProvider(
        value = LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        Button(
            modifier = modifier.height(48.dp),
            enabled = enabled,
            onClick = onClick,
            shape = RoundedCornerShape(Defaults.primaryShape),
            colors = ButtonDefaults.buttonColors(
                containerColor = Theme.colors.buttonBottomSheetContainerColor,
                contentColor = Theme.colors.primaryTextColor,
                disabledContainerColor = Theme.colors.buttonBottomSheetContainerColor,
                disabledContentColor = Theme.colors.secondaryTextColor
            ),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            // SpaceBetween with fillMaxWidth pushes the arrow to the far edge whatever the
            // content's width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()

                Icon(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "arrow",
                    modifier = Modifier.rotate(-90f),
                    tint = if (enabled) {
                        Theme.colors.primaryIconColor
                    } else {
                        Theme.colors.disabledIconColor
                    }
                )
            }
        }
    }
}

/**
 * Fixed sample with a no-op click, showing the button only in its enabled state.
 */
@Composable
fun PreviewBottomSheetButton() =
    BottomSheetButton(
        enabled = true,
        onClick = { },
        content = @Composable {
            MockContent()
        },
    )

@Composable
internal fun MockContent() {
    Text("Обычная кнопка")
}
