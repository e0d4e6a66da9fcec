/*
 * Defines one top-level composable lambda that draws the call drawable as an Icon tinted with the
 * theme's focus accent color, for use as a composable slot.
 */
package com.norravan.softphone.presentation.screens.history.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

internal val callIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_call),
        contentDescription = "call",
        tint = Theme.colors.focusAccentColor,
    )
}
