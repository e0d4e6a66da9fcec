/*
 * Draws one selectable row for an account: a radio button, a horizontal spacer and a phone number
 * string laid out left to right. The row keeps no state of its own, so the caller passes
 * `selected` and must change it when `onClick` fires.
 */
package com.norravan.softphone.presentation.views.sipAccountsSelector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultRadioButton

@Composable
internal fun SipAccountItem(
    selected: Boolean,
    formattedPhoneNumber: String,
    onClick: () -> Unit
) {
    // The whole full-width, fixed-height box is clickable, so a tap anywhere on the row reaches
    // `onClick`, not just a tap on the radio.
    Box(
        modifier = Modifier
            .height(ButtonSizes.PRIMARY.height)
            .fillMaxWidth()
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio gets the same callback, so both tap targets lead to one handler in the
            // caller.
            DefaultRadioButton(
                selected = selected,
                onClick = onClick
            )

            DefaultSpacer(isVertical = false, size = SpacerSizes.SECONDARY)

            // The number is shown exactly as passed in; no formatting happens here.
            Text(
                text = formattedPhoneNumber,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14
            )
        }
    }
}

@Preview
@Composable
fun PreviewSipAccountItem() {
    // Preview in the selected state with a no-op click handler.
    SipAccountItem(
        selected = true,
        formattedPhoneNumber = "+7 (999) 123-45-67 (вн.100)",
        onClick = {}
    )
}
