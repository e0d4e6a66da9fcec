/*
 * Names the three dp steps that DefaultSpacer applies through value.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Gap sizes for `DefaultSpacer`, from the largest to the smallest.
 */
enum class SpacerSizes(val value: Dp) {
    PRIMARY(16.dp),
    SECONDARY(12.dp),
    TERTIARY(8.dp)
}
