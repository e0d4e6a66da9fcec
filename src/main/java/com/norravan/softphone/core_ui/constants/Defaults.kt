package com.norravan.softphone.core_ui.constants

import androidx.compose.ui.unit.dp

/**
 * object `Defaults`
 *
 * - *Purpose*: Centralizes reusable UI **padding or shape size** constants.
 *
 * - *Usage*: Import `Defaults` anywhere in the app to maintain consistent spacing.
 *
 * - Example:
 * ```kotlin
 *  Modifier.padding(horizontal = Defaults.primaryScreenHorizontalPadding)
 * ```
 */
object Defaults {
    /**
     * All values are in dp, so spacing scales with screen density.
     */
    val primaryScreenHorizontalPadding = 24.dp
    val primaryScreenVerticalPadding = 20.dp
    val secondaryScreenHorizontalPadding = 16.dp
    val tertiaryScreenHorizontalPadding = 28.dp
    val primaryAlertHorizontalPadding = 24.dp
    val primaryAlertTopPadding = 24.dp
    val primaryAlertBottomPadding = 12.dp
    val primaryShape = 8.dp
    val secondaryShape = 16.dp
    /**
     * This matches the 56dp Material top app bar height.
     */
    val headerHeight = 56.dp
}
