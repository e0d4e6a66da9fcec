/*
 * Builds the text selection colours from the active palette.
 */
package com.norravan.softphone.core_ui.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable

/**
 * Selection handles and highlight for the design-system text fields, read from the current
 * palette, so they work only during composition.
 */
val textSelectionColors: TextSelectionColors
    /**
     * Builds a new object on every read, so a switch of palette shows up on the next composition.
     */
    @Composable
    get() = TextSelectionColors(
        handleColor = Theme.colors.inputHandleColor,
        backgroundColor = Theme.colors.inputSelectionColor
    )
