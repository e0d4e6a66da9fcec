package com.norravan.softphone.core_ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * These getters read composition locals, so they work only during composition and return the
 * nearest provided value.
 */
object Theme {
    val colors: CustomColors
        @Composable
        get() = LocalColors.current

    val typography: CustomTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypographyStyles.current
}
