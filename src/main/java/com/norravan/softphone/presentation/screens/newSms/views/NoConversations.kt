/*
 * Draws the empty state for when there are no conversations: an icon, a title and a description,
 * centered on the primary background. The outer column fills the available space, applies the
 * standard screen padding and scrolls vertically. The inner column is weighted and centers its
 * children horizontally and vertically. Text comes from string resources, and colors and type
 * styles come from the app theme.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes

@Composable
fun NoConversations(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Theme.colors.primaryBackgroundColor)
            .padding(
                horizontal = Defaults.primaryScreenHorizontalPadding,
                vertical = Defaults.primaryScreenVerticalPadding
            )
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The icon has a fixed 130 × 130 dp size and is tinted with the secondary icon color,
            // which replaces the drawable's own colors.
            Icon(
                modifier = Modifier
                    .width(130.dp)
                    .height(130.dp),
                painter = painterResource(R.drawable.ic_no_sms),
                contentDescription = "no sms",
                tint = Theme.colors.secondaryIconColor,
            )
            // A fixed 24 dp gap separates the icon from the title, while the gap between title and
            // description uses the shared SECONDARY spacer size.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.sms_screen_no_sms_title),
                textAlign = TextAlign.Center,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.medium16
            )
            DefaultSpacer(size = SpacerSizes.SECONDARY)
            Text(
                text = stringResource(R.string.sms_screen_no_sms_description),
                textAlign = TextAlign.Center,
                color = Theme.colors.secondaryTextColor,
                style = Theme.typography.regular14
            )
        }
    }
}

/**
 * The preview renders the empty state with its default modifier on a Pixel 6 frame with a
 * background.
 */
@Preview(
    showBackground = true,
    device = Devices.PIXEL_6,
)
@Composable
fun PreviewNoSms() {
    NoConversations()
}
