/*
 * Shows a panel offering an SMS option: a title, a centered description with the price worked into
 * it, and a full-width button that calls the caller's onClick. The caller provides the price and
 * the theme flag. getAnnotateString builds the styled description.
 * SmsOptionConnectContentComposableSingletons supplies the button labels.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import unnamed.getAnnotateString

/**
 * The price is both shown in the text and the only data input. isDarkTheme defaults to false, so
 * callers that omit it get the filled button.
 */
@Composable
fun SmsOptionConnectContent(
    modifier: Modifier = Modifier,
    price: String,
    isDarkTheme: Boolean = false,
    onClick: () -> Unit
) {
    // The caller's modifier is applied to the outer Box, so its own size and placement come first
    // and the background and screen padding are added after it.
    Box(
        modifier = modifier
            .background(color = Theme.colors.primaryBackgroundColor)
            .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.sms_screen_all_sms_bottom_sheet_sms_option_title),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.medium16
            )
            DefaultSpacer()
            // The same price string is formatted into the description and passed as the substring,
            // so getAnnotateString gets text that contains that substring whenever the resource
            // uses its placeholder.
            val mes = getAnnotateString(
                string = stringResource(
                    R.string.sms_screen_all_sms_bottom_sheet_sms_option_description, price
                ),
                substring = price,
                fontColor = Theme.colors.primaryTextColor,
                true
            )
            // The extra 50.dp inset narrows the description within the already padded column, and
            // TextAlign.Center keeps wrapped lines centered.
            Text(
                modifier = Modifier.padding(horizontal = 50.dp),
                text = mes,
                color = Theme.colors.primaryTextColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.regular14
            )
            // Equal 24.dp gaps are placed above and below the button.
            DefaultSpacer(modifier = Modifier.height(24.dp))
            // Dark theme gets an outline button and light theme a filled one; both labels take
            // their color from the button.
            if (isDarkTheme) {
                DefaultOutlineButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick,
                    content = SmsOptionConnectContentComposableSingletons.connectOutlineLabel
                )
            } else {
                DefaultButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick,
                    content = SmsOptionConnectContentComposableSingletons.connectFilledLabel
                )
            }
            DefaultSpacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSmsOptionConnectContent() {
    // isDarkTheme is left at its default, so this preview shows only the filled button.
    SmsOptionConnectContent(
        price = "49 $/мес",
        onClick = {}
    )
}
