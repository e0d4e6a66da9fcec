/*
 * Exposes the palette and text styles through composition locals and feeds them to Material 3.
 * ThemeProvider selects the palette, provides both locals, builds a MaterialTheme from two custom
 * styles, then installs Ripple around the content.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.core_ui.theme

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

object Theme {
    val colors: CustomColors
        @Composable
        get() = LocalColors.current

    val typography: CustomTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypographyStyles.current
}

/**
 * Outside ThemeProvider these defaults apply, so Theme.colors yields the light palette.
 */
internal val LocalColors = staticCompositionLocalOf { lightColorPalette }
internal val LocalTypographyStyles = staticCompositionLocalOf { typographyStyles }

@Composable
fun ThemeProvider(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    val colors = if (isDarkTheme) darkColorPalette else lightColorPalette
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypographyStyles provides typographyStyles
    ) {
        // Nested inside the provider so Theme.typography reads the styles just provided; only
        // titleSmall and bodyLarge are replaced.
        MaterialTheme(
            typography = androidx.compose.material3.Typography(
                titleSmall = Theme.typography.medium16,
                bodyLarge = Theme.typography.regular16
            )
        ) {
            CompositionLocalProvider(LocalRippleTheme provides Ripple) {
                content()
            }
        }
    }
}
