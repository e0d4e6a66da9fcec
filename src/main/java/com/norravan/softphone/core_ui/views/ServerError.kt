/*
 * Shows a full-screen server error state: a centred error icon, a title and a description, with a
 * full-width retry button pinned to the bottom. The caller supplies the retry action and says
 * whether the dark theme is active, and that flag only picks which button style is drawn. All
 * colours and text styles come from Theme, and the padding comes from Defaults.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton

/**
 * onClick is handed straight to whichever retry button is drawn, and the screen runs no action of
 * its own. Caller modifiers are applied before fillMaxSize, background and padding, so they wrap
 * the themed, padded area.
 */
@Composable
fun ServerError(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isDarkTheme: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Theme.colors.primaryBackgroundColor)
            .padding(
                horizontal = Defaults.primaryScreenHorizontalPadding,
                vertical = Defaults.primaryScreenVerticalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // weight(1f) gives this column all the height the button leaves free. Its centred
        // arrangement therefore places the icon and texts in the middle of the space above the
        // button, which stays at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = "error",
                modifier = Modifier
                    .width(130.dp)
                    .height(130.dp),
                tint = Theme.colors.secondaryIconColor
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.server_error_screen_title),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.medium16
            )
            DefaultSpacer(size = SpacerSizes.SECONDARY)
            Text(
                text = stringResource(R.string.server_error_screen_description),
                color = Theme.colors.secondaryTextColor,
                style = Theme.typography.regular14
            )
        }
        // When isDarkTheme is true the outline button is drawn, otherwise the filled one. Both
        // branches use the same full width, label and onClick.
        if (isDarkTheme) DefaultOutlineButton(modifier = Modifier.fillMaxWidth(), onClick = onClick){
                Text(stringResource(R.string.retry_button))
            } else DefaultButton(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
                Text(stringResource(R.string.retry_button))
            }

    }
}

@Preview
@Composable
fun PreviewServerError() {
    // This previews only the light variant, with a click handler that does nothing.
    ServerError(onClick = {}, isDarkTheme = false)
}
