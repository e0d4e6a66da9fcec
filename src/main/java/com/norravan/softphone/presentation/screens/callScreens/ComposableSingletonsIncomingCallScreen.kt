/*
 * Keeps composable lambdas for the incoming-call screen's icons and button contents as values held
 * by a single object, so the same instances are reused across recompositions instead of being
 * rebuilt. Slots with no receiver take plain lambdas, while button contents are RowScope
 * extensions that fill a row-based slot. Drawables and strings come from resources. Colors are
 * mostly fixed values; only the end-call label text takes its color from Theme.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

internal object ComposableSingletonsIncomingCallScreen {

    /**
     * Draws nothing, so it can fill a required composable slot where no content should appear.
     */
    internal val emptyContent: @Composable () -> Unit = {
        }

    /**
     * The grey tint is a fixed ARGB literal, not a Theme color, so it does not follow theme
     * changes. The content description is a hard-coded string rather than a resource.
     */
    internal val greyDialpadIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.dialpad),
                contentDescription = "dialpad",
                tint = Color(0xFF828282)
            )
        }

    /**
     * Unlike endCallIconAndLabel, this icon has a localized content description, because the icon
     * alone shows the action. Its size is fixed at 32dp.
     */
    internal val declineIcon: @Composable RowScope.() -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_call_end),
                contentDescription = stringResource(R.string.notification_action_decline),
                modifier = Modifier.size(32.dp),
                tint = Color.White
            )
        }

    /**
     * The icon's content description is null because the text beside it already names the action.
     * The 8dp spacer separates the icon from the text inside the row.
     */
    internal val endCallIconAndLabel: @Composable RowScope.() -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_call_end),
                contentDescription = null,
                tint = Color.White
            )
            Spacer(
                modifier = Modifier.width(8.dp)
            )
            Text(
                text = stringResource(R.string.call_end),
                color = Theme.colors.onPrimaryTextColor,
                style = Theme.typography.medium14
            )
        }
}
