/*
 * Bundles fourteen TextStyle slots, each named by a weight label and a size, which Theme.kt
 * supplies through LocalTypographyStyles.
 */
package com.norravan.softphone.core_ui.theme

import androidx.compose.ui.text.TextStyle

data class CustomTypography(
    val regular24: TextStyle,
    val regular20: TextStyle,
    val regular18: TextStyle,
    val regular16: TextStyle,
    val regular14: TextStyle,
    val regular12: TextStyle,
    val regular10: TextStyle,

    val medium24: TextStyle,
    val medium20: TextStyle,
    val medium18: TextStyle,
    val medium16: TextStyle,
    val medium14: TextStyle,
    val medium12: TextStyle,
    val medium10: TextStyle
)
