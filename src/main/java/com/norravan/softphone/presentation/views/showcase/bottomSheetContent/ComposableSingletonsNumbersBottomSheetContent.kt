/*
 * Keeps three composable lambdas in one singleton, so each is created once and can be handed to
 * other composables as slot content: a loader shown inside animated visibility, and two centered
 * "Show more" button labels.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultFullScreenLoader

/**
 * All three fields are vars, so reassigning one changes it for every caller that reads it
 * afterwards.
 */
object ComposableSingletonsNumbersBottomSheetContent {

    // Full screen loader shown while numbers are loading
    internal var fullScreenLoader: @Composable AnimatedVisibilityScope.() -> Unit = {
        DefaultFullScreenLoader(isVisible = true)
    }

    // "Show more" label of the outline button
    internal var showMoreOutlineLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.show_more_btn),
            style = Theme.typography.medium18,
            textAlign = TextAlign.Center,
        )
    }

    // "Show more" label of the filled button
    internal var showMoreFilledLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.show_more_btn),
            style = Theme.typography.medium18,
            textAlign = TextAlign.Center,
        )
    }
}
