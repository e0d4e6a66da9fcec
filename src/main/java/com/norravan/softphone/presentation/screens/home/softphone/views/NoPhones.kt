/*
 * Shows a centered message from a string resource for the case where there are no phones, with a
 * preview that renders it using the default modifier.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * The caller's modifier sets size and placement; the text is centered within the width that
 * modifier gives.
 */
@Composable
fun NoPhones(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.softphone_screen_no_phone_view_title),
        color = Theme.colors.primaryTextColor,
        style = Theme.typography.medium16,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
fun PreviewNoPhones() {
    NoPhones()
}
