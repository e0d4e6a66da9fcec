/*
 * Keeps one shared composable lambda that draws the send icon, tinted with the theme's
 * filled-button content color.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

internal object SmsMessagesForOneNumberComposableSingletons {
    @JvmField
    var sendSmsIcon: @Composable RowScope.() -> Unit = @Composable {
        // Because the lambda has a RowScope receiver, it can only be invoked where a RowScope is
        // available, such as inside a Row's content.
        Icon(
            painter = painterResource(R.drawable.ic_send),
            contentDescription = "send sms button",
            tint = Theme.colors.buttonFilledContentColor
        )
    }
}
