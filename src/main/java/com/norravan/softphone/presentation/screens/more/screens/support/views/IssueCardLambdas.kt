package com.norravan.softphone.presentation.screens.more.screens.support.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

// Button labels used by the issue card; outline buttons keep the default text color,
// filled buttons use the filled-button content color.
object IssueCardLambdas {

    /**
     * Held in a val, so every caller passes the same lambda instance on each recomposition instead
     * of building a new one. The RowScope receiver lets it serve as a button's content slot.
     */
    internal val solvedLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_solved_btn_title),
            style = Theme.typography.medium14
        )
    }

    internal val backToWorkLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            style = Theme.typography.medium14
        )
    }

    /**
     * Same label as solvedLabel, but with the filled-button content color; without it the text
     * keeps the default color.
     */
    internal val solvedFilledLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_solved_btn_title),
            color = Theme.colors.buttonFilledContentColor,
            style = Theme.typography.medium14
        )
    }

    internal val backToWorkFilledLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            color = Theme.colors.buttonFilledContentColor,
            style = Theme.typography.medium14
        )
    }

    /**
     * Renders exactly like backToWorkLabel, so a wording or style change must be made in both.
     */
    internal val backToWorkLabelCopy: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            style = Theme.typography.medium14
        )
    }

    /**
     * Renders exactly like backToWorkFilledLabel; keep the two in step.
     */
    internal val backToWorkFilledLabelCopy: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            color = Theme.colors.buttonFilledContentColor,
            style = Theme.typography.medium14
        )
    }
}
