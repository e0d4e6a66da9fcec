/*
 * Draws a circular floating action button in theme colours with the OnBackgroundRipple ripple and
 * places the caller's content inside it; the file-level suppression silences deprecation errors
 * for APIs used here.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.core_ui.views.clickables

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DefaultFab(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {

    // The ripple theme is provided only for this button and its content, so its pressed and
    // focused states use OnBackgroundRipple.
    CompositionLocalProvider(LocalRippleTheme provides OnBackgroundRipple) {
        // Default elevation is set to zero, so the button has no shadow at rest, while the other
        // elevation states keep their defaults.
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            shape = CircleShape,
            containerColor = Theme.colors.fabContainerColor,
            contentColor = Theme.colors.tertiaryIconColor,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = 0.dp
            )
        ) {
            content()
        }
    }
}
