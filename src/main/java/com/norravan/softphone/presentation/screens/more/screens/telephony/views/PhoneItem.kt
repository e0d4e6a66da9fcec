/*
 * Draws one row of the telephony list: the number on the left, a switch on the right and a divider
 * below. The row holds no state, so the switch moves only when the caller passes a new isChecked.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony.views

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.clickables.DefaultSwitch

/**
 * One number with its on/off switch. The caller owns the checked state; the switch only reports the
 * requested value through onChangeValue.
 */
@Composable
fun PhoneItem(
    isChecked: Boolean,
    did: String,
    isEnable: Boolean,
    onChangeValue: (Boolean) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The same 12 dp above and below keeps the row centred between its neighbours' dividers.
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the number all the width the switch leaves, and one line with an
            // ellipsis keeps a long number from pushing the switch off the row.
            Text(
                modifier = Modifier.weight(1f),
                text = did,
                color = Theme.colors.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.regular16
            )
            // Keeps at least 6 dp between a cut-off number and the switch.
            Spacer(Modifier.width(6.dp))
            DefaultSwitch(
                enabled = isEnable,
                checked = isChecked,
                onCheckedChange = onChangeValue
            )
        }
        Spacer(Modifier.height(12.dp))
        HorizontalDivider(color = Theme.colors.borderColorPrimary)
    }
}
