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
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_solved_btn_title),
            style = Theme.typography.medium14
        )
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            style = Theme.typography.medium14
        )
    }

    /**
     * Same label as lambda-1, but with the filled-button content color; without it the text keeps
     * the default color.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_solved_btn_title),
            color = Theme.colors.buttonFilledContentColor,
            style = Theme.typography.medium14
        )
    }

    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            color = Theme.colors.buttonFilledContentColor,
            style = Theme.typography.medium14
        )
    }

    /**
     * Renders exactly like lambda-2, so a wording or style change must be made in both.
     */
    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            style = Theme.typography.medium14
        )
    }

    /**
     * Renders exactly like lambda-4; keep the two in step.
     */
    internal val `lambda-6`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.support_screen_get_back_to_work_btn_title),
            color = Theme.colors.buttonFilledContentColor,
            style = Theme.typography.medium14
        )
    }
}
