/*
 * Holds one composable lambda in an object field, so it is created once rather than on each
 * recomposition. It draws the reset button's label as text from a string resource, using the
 * theme's filled-button content colour and medium 16 style, and runs in a button's RowScope
 * content slot.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsUpdatePhoneNumberKt {
    // Content of the reset button on the update phone number screen
    internal var resetButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.profile_screen_update_phone_number_reset_btn_text),
            color = Theme.colors.buttonFilledContentColor,
            style = Theme.typography.medium16
        )
    }
}
