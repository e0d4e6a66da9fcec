/*
 * Renders a caller-formatted date label as one full-width line of centered secondary text with 8
 * dp vertical padding, for dividing groups of items; a Pixel 6 preview shows it with a sample
 * label.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DateDivider(modifier: Modifier = Modifier, date: String) {
    // The caller's modifier comes first in the chain, so its settings are applied before
    // fillMaxWidth and the padding; the date string is displayed exactly as passed.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        text = date,
        textAlign = TextAlign.Center,
        color = Theme.colors.secondaryTextColor,
        style = Theme.typography.regular12,
    )
}

@Preview(
    showBackground = true,
    device = Devices.PIXEL_6,
)
@Composable
fun PreviewDateDivider() {
    DateDivider(date = "15 августа")
}
