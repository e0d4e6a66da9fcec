/*
 * Ripple theme colored by the current palette's rippleColor; ThemeProvider installs it around all
 * content.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.core_ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object Ripple : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Theme.colors.rippleColor

    /**
     * The light flag comes from the system setting, not ThemeProvider's isDarkTheme, so the two
     * can disagree.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(
            Theme.colors.rippleColor,
            !isSystemInDarkTheme()
        )
}
