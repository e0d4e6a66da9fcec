/*
 * A Modifier extension that keeps the clicks but drops the ripple.
 */
package com.norravan.softphone.core_ui.extentions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable without any press indication. `composed` gives `remember` a composition scope, so
 * each element keeps one interaction source across recompositions.
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Without remember, each recomposition would create a new source and lose any press that is in
    // progress.
    val interactionSource = remember { MutableInteractionSource() }
    // indication = null is what removes the ripple. The source is still passed so that press
    // interactions are tracked.
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
