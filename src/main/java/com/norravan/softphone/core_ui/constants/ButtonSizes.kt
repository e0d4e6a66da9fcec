/*
 * Fixed button frame sizes, each tied to one shared corner size.
 */
package com.norravan.softphone.core_ui.constants

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button frames: the fixed height, the horizontal content padding and the corner size. Rows that
 * should line up with buttons, such as list items, reuse the heights.
 */
enum class ButtonSizes(
    val height: Dp,
    val horizontalPadding: Dp,
    val shape: Dp
) {
    /**
     * All three sizes share Defaults.primaryShape. Height and padding shrink together, from 48/24
     * through 40/16 to 32/12.
     */
    PRIMARY(height = 48.dp, horizontalPadding = 24.dp, shape = Defaults.primaryShape),
    SECONDARY(height = 40.dp, horizontalPadding = 16.dp, shape = Defaults.primaryShape),
    SMALL(height = 32.dp, horizontalPadding = 12.dp, shape = Defaults.primaryShape)
}
