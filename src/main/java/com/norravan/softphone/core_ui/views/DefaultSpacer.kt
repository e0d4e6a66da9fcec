/*
 * Turns a SpacerSizes entry into either the height or the width of a Spacer.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A gap of one of the design-system sizes. Vertical by default, for columns; pass
 * `isVertical = false` for a horizontal gap in a row. A size set by the caller's modifier wins,
 * because it is applied first.
 */
@Composable
fun DefaultSpacer(
    modifier: Modifier = Modifier,
    isVertical: Boolean = true,
    size: SpacerSizes = SpacerSizes.PRIMARY
) {
    // Only one dimension is set here. The other is left to the caller's modifier and the parent's
    // constraints. For example, TERTIARY with isVertical = false gives an 8dp width.
    Spacer(
        modifier = if (isVertical) modifier.height(size.value) else modifier.width(size.value)
    )
}
