/*
 * Shows one centred message saying no payment methods are available, filling the space it is
 * given, plus a preview of it.
 */
package com.norravan.softphone.presentation.screens.home.payment.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun NoAvailablePayments(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, with fillMaxSize and the 36dp side padding
    // applied after it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TextAlign.Center keeps wrapped lines centred, since horizontalAlignment only centres the
        // text block as a whole.
        Text(
            text = stringResource(id = R.string.payment_screen_no_available_payments),
            color = Theme.colors.primaryTextColor,
            style = Theme.typography.medium16,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Uses the default Modifier, so the preview shows the message filling the preview canvas.
 */
@Preview
@Composable
fun PreviewNoAvailablePayments() {
    NoAvailablePayments()
}
