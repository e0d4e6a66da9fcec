/*
 * Holds two reusable label lambdas for the payment screen's continue buttons. Each is a RowScope
 * composable that shows the localized continue text, centered, in the theme's medium18 style.
 * Because they are vals of an object, callers get the same lambda instances every time.
 */
package com.norravan.softphone.presentation.screens.home.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * continueLabel uses the surrounding content color. continueFilledLabel forces
 * buttonFilledContentColor for filled buttons. Both show the same centered continue label.
 */
object ComposableSingletonsPaymentKt {
    /**
     * The RowScope receiver matches a Material button's content slot, so this can be passed
     * straight in as the button content.
     */
    internal val continueLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.continue_btn),
            textAlign = TextAlign.Center,
            style = Theme.typography.medium18,
        )
    }

    /**
     * Each lambda calls stringResource itself, so a change to the label text or style must be made
     * in both.
     */
    internal val continueFilledLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.continue_btn),
            color = Theme.colors.buttonFilledContentColor,
            textAlign = TextAlign.Center,
            style = Theme.typography.medium18,
        )
    }
}
