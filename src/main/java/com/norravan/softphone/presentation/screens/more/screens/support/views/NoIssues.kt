/*
 * Shows the support screen's no-issues string resource, centered in a full-size column with one
 * themed text, plus a preview that uses the default modifier.
 */
package com.norravan.softphone.presentation.screens.more.screens.support.views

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

/**
 * The caller's modifier comes first, so fillMaxSize and the 36 dp horizontal padding are added
 * after whatever the caller passes in.
 */
@Composable
fun NoIssues(modifier: Modifier = Modifier) {
    // Centering on both axes places the text in the middle of the available space, 36 dp from each
    // side edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TextAlign.Center centers each wrapped line within the text; the column's alignment alone
        // would not do this for multi-line text.
        Text(
            text = stringResource(id = R.string.support_screen_no_issues),
            color = Theme.colors.primaryTextColor,
            style = Theme.typography.medium16,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNoIssues() {
    NoIssues()
}
