/*
 * A Compose settings block for an entry mode: a title over a divider, a description, a checkbox
 * row with a label, and a second description below it. The block keeps no state of its own: the
 * checkbox value comes in as a parameter and each toggle goes out through a callback. Its children
 * are emitted with no container around them, so the caller's layout places them. The preview wraps
 * the block in a Column and renders it in both day and night modes.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.onlyTfaEntryMode

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.clickables.DefaultCheckbox

/**
 * Uses uiMode to show the same content once in the light theme and once in the dark theme, so both
 * colour sets can be checked side by side.
 */
@Preview(name = "DayTheme", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "NightTheme", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewOnlyTfaEntryMode() {
    // Gives the block's loose siblings a vertical parent so that they stack in the preview.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnlyTfaEntryMode(
            isMcnPhone = false,
            checkBoxChecked = true,
            enablePasswordCall2FaChannel = {}
        )
    }
}

/**
 * Takes its children straight from the caller's layout, so a Column (or similar) parent must
 * arrange them top to bottom.
 */
@Composable
fun OnlyTfaEntryMode(
    isMcnPhone: Boolean,
    checkBoxChecked: Boolean,
    enablePasswordCall2FaChannel: (Boolean) -> Unit
) {
    Text(
        text = stringResource(R.string.profile_screen_entry_mode_auth_title),
        color = Theme.colors.primaryTextColor,
        style = Theme.typography.medium16
    )

    Spacer(modifier = Modifier.height(10.dp))
    HorizontalDivider(
        color = Theme.colors.borderColorPrimary
    )

    Spacer(modifier = Modifier.height(14.dp))
    Text(
        text = stringResource(R.string.profile_screen_entry_mode_auth_desc),
        color = Theme.colors.secondaryTextColor,
        style = Theme.typography.regular14
    )

    Spacer(modifier = Modifier.height(14.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // What is shown comes only from checkBoxChecked, and a toggle only calls the callback, so
        // the caller has to pass back the updated value for the box to change. Whether it is
        // enabled follows isMcnPhone.
        DefaultCheckbox(
            enabled = isMcnPhone,
            checked = checkBoxChecked,
            onCheckedChange = enablePasswordCall2FaChannel
        )

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.profile_screen_entry_mode_2fa_password_call),
            color = Theme.colors.primaryTextColor,
            style = Theme.typography.regular14
        )
    }

    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.profile_screen_entry_mode_2fa_password_call_description),
        color = Theme.colors.secondaryTextColor,
        style = Theme.typography.regular14
    )
}
