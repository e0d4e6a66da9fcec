/*
 * Renders one selectable entry-mode option: a top divider, a radio button beside a title, and a
 * description underneath. The whole column and the radio button call the same onClick, so a tap
 * anywhere reports the choice. The item keeps no state of its own; the caller decides which option
 * is selected and passes it back in as selected. A preview shows it selected with sample text.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.differentEntryModes.views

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.clickables.DefaultRadioButton

/**
 * Because selected is only read, the radio changes only after the caller updates its state in
 * response to onClick.
 */
@Composable
fun EntryModeItem(
    selected: Boolean,
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(enabled = true) { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider is drawn above each item, so in a stack of items none is drawn below the
        // last one.
        HorizontalDivider(color = Theme.colors.borderColorPrimary)
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same onClick is passed here, so tapping the radio acts like tapping anywhere
            // else in the item.
            DefaultRadioButton(selected = selected, onClick = onClick)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = title, color = Theme.colors.primaryTextColor, style = Theme.typography.regular16)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = description, color = Theme.colors.secondaryTextColor, style = Theme.typography.regular14)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Preview
@Composable
fun PreviewEntryModeItem() {
    EntryModeItem(
        selected = true,
        title = "Одноразовый пароль",
        description = "При каждом входе будет отправлен одноразовый код на email, либо passwordCall",
        onClick = {},
    )
}
