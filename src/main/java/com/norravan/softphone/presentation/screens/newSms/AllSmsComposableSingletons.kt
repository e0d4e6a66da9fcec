/*
 * Holds two reusable composable lambdas that draw the calendar and new-message icons, both tinted
 * with the theme's tertiary icon color. Each is a mutable @JvmField var, so a caller can swap the
 * lambda, and the one instance is shared by every reader of the field.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

internal object AllSmsComposableSingletons {
    @JvmField
    var datePickerIcon: @Composable () -> Unit = @Composable {
        // painterResource and Theme.colors are read inside the lambda body, so they resolve at
        // each composition, not when the object is initialized.
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "date picker",
            tint = Theme.colors.tertiaryIconColor
        )
    }

    /**
     * Sized explicitly to 24.dp, while datePickerIcon sets no size.
     */
    @JvmField
    var newMessageIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_new_message),
            contentDescription = "add new message",
            modifier = Modifier.size(24.dp),
            tint = Theme.colors.tertiaryIconColor
        )
    }
}
