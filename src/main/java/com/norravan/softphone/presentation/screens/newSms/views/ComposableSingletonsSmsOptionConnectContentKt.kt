/*
 * Holds two shared composable labels for connect buttons. Each draws the same centered connect_btn
 * string in the theme's medium18 style, with a RowScope receiver as a button content slot takes.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

internal object SmsOptionConnectContentComposableSingletons {
    // Label of the outlined "connect" button
    internal var connectOutlineLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.connect_btn),
            textAlign = TextAlign.Center,
            style = Theme.typography.medium18,
        )
    }

    // Label of the filled "connect" button
    internal var connectFilledLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.connect_btn),
            textAlign = TextAlign.Center,
            style = Theme.typography.medium18,
        )
    }
}
