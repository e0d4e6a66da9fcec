/*
 * Holds shared button-label lambdas that take a RowScope receiver. Two show the save string and
 * one shows the delete string, all in medium14 type.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

val saveButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.save_btn), style = Theme.typography.medium14)
}

/**
 * Unlike saveButtonLabel, this one sets buttonFilledContentColor explicitly instead of using the
 * content color its container provides.
 */
val saveFilledButtonLabel: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.save_btn), style = Theme.typography.medium14, color = Theme.colors.buttonFilledContentColor) }

val deleteButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.delete_btn), style = Theme.typography.medium14)
}
