/*
 * Draws the empty state for call history: a themed full-screen background with screen padding,
 * holding a centered stack of a large icon, a title and a description. The outer Column sets the
 * background and padding. The inner weighted Column fills all the remaining height and centers its
 * content both ways. Text comes from string resources, and colors and type styles come from Theme,
 * so the screen follows the current theme. A preview function renders it with default arguments.
 */
package com.norravan.softphone.presentation.screens.history.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes

/**
 * The caller's modifier comes before fillMaxSize, background and padding, so any size or padding
 * it adds applies outside the themed background.
 */
@Composable
fun NoCallLogs(modifier: Modifier = Modifier) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(Theme.colors.primaryBackgroundColor)
                .padding(
                    horizontal = Defaults.primaryScreenHorizontalPadding,
                    vertical = Defaults.primaryScreenVerticalPadding,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this Column all the height left in the outer Column. As the only child,
        // it fills the padded area, so Center places the group in the middle.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_no_history),
                contentDescription = "no history",
                modifier =
                    Modifier
                        .width(130.dp)
                        .height(130.dp),
                tint = Theme.colors.secondaryIconColor,
            )

            // A fixed 24dp gap, unlike the shared spacer size used between the two texts.
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.history_no_call_logs_title),
                color = Theme.colors.primaryTextColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.medium16,
            )

            DefaultSpacer(size = SpacerSizes.SECONDARY)

            Text(
                text = stringResource(id = R.string.history_no_call_logs_desc),
                color = Theme.colors.secondaryTextColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.regular14,
            )
        }
    }
}

@Preview
@Composable
fun PreviewNoCallLogs() {
    NoCallLogs()
}
