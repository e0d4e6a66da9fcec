/*
 * Supplies a ripple theme whose base color is always white, with only the lightTheme flag
 * following the system dark setting. The file-wide suppression lets it implement RippleTheme,
 * which is deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.core_ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object OnBackgroundRipple : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        // Reads the device setting on each call, not the isDarkTheme flag that ThemeProvider
        // receives.
        return if (isSystemInDarkTheme()) {
            RippleTheme.defaultRippleColor(
                Color.White,
                lightTheme = false
            )
        } else {
            RippleTheme.defaultRippleColor(
                Color.White,
                lightTheme = true
            )
        }

    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // Uses the same branch as defaultColor, so color and alpha always agree on the light or
        // dark flag.
        return if (isSystemInDarkTheme()) {
            RippleTheme.defaultRippleAlpha(
                Color.White,
                lightTheme = false
            )
        } else {
            RippleTheme.defaultRippleAlpha(
                Color.White,
                lightTheme = true
            )
        }
    }
}
