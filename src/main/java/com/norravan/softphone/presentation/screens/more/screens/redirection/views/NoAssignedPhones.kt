/*
 * Renders one centered, themed text message that fills the space the caller gives it, with a
 * preview that uses the default modifier.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection.views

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
fun NoAssignedPhones(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before fillMaxSize, so Arrangement.Center keeps the text in
    // the middle of the full area. The 36dp horizontal padding keeps wrapped lines away from the
    // edges.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TextAlign.Center centers each wrapped line. CenterHorizontally alone only centers the
        // text block as a whole.
        Text(
            text = stringResource(R.string.redirection_screen_no_phones_title),
            style = Theme.typography.medium16,
            color = Theme.colors.primaryTextColor,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun PreviewNoAssignedPhones() {
    NoAssignedPhones()
}
