/*
 * Holds composable lambdas as mutable properties of one object: two lazy-list items (a spaced
 * description header and a divider) and two row-scoped button labels. Each reads colors and
 * typography from Theme only when composed. Because each is a var, code in the module can replace
 * it before use.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer

// Static list items and button contents shared by the telephony screen.
internal object ComposableSingletonsTelephonyKt {
    /**
     * The 20 dp spacer above and DefaultSpacer below set the description apart from neighboring
     * items, in the secondary text color.
     */
    internal var descriptionHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(height = 20.dp))
        Text(
            stringResource(id = R.string.telephony_screen_description),
            color = Theme.colors.secondaryTextColor,
            style = Theme.typography.regular14
        )
        DefaultSpacer()
    }

    /**
     * No modifier is passed, so the divider takes the width the list item gives it.
     */
    internal var dividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(color = Theme.colors.borderColorPrimary)
    }

    /**
     * Same label and style as saveLabelCopy, but a separate value. Changing one leaves the other as
     * it is.
     */
    internal var saveLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.save_btn),
            style = Theme.typography.medium18
        )
    }

    /**
     * No color is set, so the text takes the content color supplied by the enclosing component,
     * such as a button.
     */
    internal var saveLabelCopy: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.save_btn),
            style = Theme.typography.medium18
        )
    }
}
