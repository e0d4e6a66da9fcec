/*
 * Holds ready-made composable lambdas that draw the beta-warning screen's button labels. Each one
 * is a RowScope extension, so it can be passed wherever a row-based content lambda is expected,
 * such as a button's content. Each lambda is created once, when the object is first used, and then
 * reused. Text comes from string resources and colors and styles from Theme, so the labels follow
 * the locale and the theme.
 */
package com.norravan.softphone.presentation.screens.betaWarning

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

internal object BetaWarningComposableSingletons {

    /**
     * Same label as continueLabel but with medium16 instead of medium14. The two are kept separate
     * so each button keeps its own text size.
     */
    internal val continueLabelMedium16: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.continue_btn),
                color = Theme.colors.buttonFilledContentColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.medium16
            )
        }

    /**
     * Uses the filled-button content color, so it is meant for a filled button. Its medium14 style
     * is the smaller of the two continue label sizes.
     */
    internal val continueLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.continue_btn),
                color = Theme.colors.buttonFilledContentColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.medium14
            )
        }

    /**
     * Uses the outline-button content color instead of the filled one, so this label suits an
     * outlined button rather than the filled one that continueLabel is styled for.
     */
    internal val declineLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.decline_btn),
                color = Theme.colors.buttonOutlineContentColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.medium14
            )
        }
}
