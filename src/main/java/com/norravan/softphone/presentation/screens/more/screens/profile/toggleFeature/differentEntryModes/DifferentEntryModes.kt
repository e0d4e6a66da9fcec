/*
 * Renders the entry-mode section of the profile screen: a heading, one selectable row per
 * authentication method, and, when the build check passes and TFA is selected, a checkbox with a
 * description for the password-call 2FA channel. The composable keeps no state of its own. The
 * selection and checkbox values come in as parameters, and user actions go back out through the
 * two callbacks, so the caller owns and updates both values.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.differentEntryModes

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
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.clickables.DefaultCheckbox
import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.differentEntryModes.models.EntryModeItems
import com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.differentEntryModes.views.EntryModeItem

@Composable
fun DifferentEntryModes(
    isMcnPhone: Boolean,
    selectedMode: AuthMethods?,
    checkBoxChecked: Boolean,
    onClick: (AuthMethods) -> Unit,
    enablePasswordCall2FaChannel: (Boolean) -> Unit,
) {
    // The order of this list is the order the rows appear on screen, from top to bottom.
    val modes = listOf(EntryModeItems.OTP, EntryModeItems.PSW, EntryModeItems.TFA)
    Text(
        text = stringResource(R.string.profile_screen_entry_mode_title),
        style = Theme.typography.medium16,
        color = Theme.colors.primaryTextColor
    )
    Spacer(modifier = Modifier.height(10.dp))
    modes.forEach { entryModeItem ->
        val isSelected = entryModeItem.authMethod == selectedMode
        val title = stringResource(entryModeItem.titleResourceId)
        val description = stringResource(entryModeItem.descriptionResourceId)
        EntryModeItem(isSelected, title, description) {
            // Tapping the row that is already selected does nothing. For example, with TFA
            // selected, tapping TFA is ignored, while tapping OTP calls onClick with OTP's
            // authMethod.
            if (entryModeItem.authMethod != selectedMode) {
                onClick(entryModeItem.authMethod)
            }
        }
    }
    // The password-call 2FA option is offered only in MCN and stage builds while TFA is selected
    if (("mcnBetaRustore".contains(Apps.MCN.key) || "mcnBetaRustore" == Flavors.STAGE.flavorsName) &&
        selectedMode?.name == "TFA"
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checked state comes from checkBoxChecked, and toggles are reported through
            // enablePasswordCall2FaChannel, so the box changes only if the caller passes a new
            // value back in.
            DefaultCheckbox(
                isMcnPhone,
                checkBoxChecked,
                enablePasswordCall2FaChannel
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.profile_screen_entry_mode_2fa_password_call),
                style = Theme.typography.regular14,
                color = Theme.colors.primaryTextColor
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.profile_screen_entry_mode_2fa_password_call_description),
            style = Theme.typography.regular14,
            color = Theme.colors.secondaryTextColor
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
    // The divider is drawn in every case, closing the section whether or not the checkbox block is
    // shown.
    HorizontalDivider(color = Theme.colors.borderColorPrimary)
}

@Preview
@Composable
fun PreviewDifferentEntryModes() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The positional false and true go to isMcnPhone and checkBoxChecked. Selecting TFA lets
        // the checkbox block appear if the build check also passes.
        DifferentEntryModes(
            false,
            selectedMode = AuthMethods.TFA,
            true,
            onClick = {},
            enablePasswordCall2FaChannel = {}
        )
    }
}
