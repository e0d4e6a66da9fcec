/*
 * Draws one settings entry: a one-line title beside a switch, a description under it, and a
 * divider that closes the entry. The entry holds no state of its own; the caller supplies checked
 * and receives each toggle through onClick, then must pass the new checked value back for the
 * switch to move.
 */
package com.norravan.softphone.presentation.screens.more.screens.additionally.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultSwitch

@Composable
fun AdditionallyItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    checked: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all the width left after the spacer and switch, so a long
            // title is cut to one line with an ellipsis instead of pushing the switch off the row.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = Theme.colors.primaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.regular16
            )
            Spacer(Modifier.width(6.dp))
            // The switch state comes from [checked]; a toggle only reports a click
            DefaultSwitch(onCheckedChange = { onClick() }, checked = checked)
        }
        DefaultSpacer(size = SpacerSizes.SECONDARY)
        Text(
            text = description,
            color = Theme.colors.secondaryTextColor,
            style = Theme.typography.regular14
        )
        // The PRIMARY spacers above and below the divider are set apart from the SECONDARY gap
        // under the title, and they separate stacked entries.
        DefaultSpacer(size = SpacerSizes.PRIMARY)
        HorizontalDivider(color = Theme.colors.borderColorPrimary)
        DefaultSpacer(size = SpacerSizes.PRIMARY)
    }
}

@Composable
fun PreviewAdditionallyItem() {
    // Sample entry with checked set to true and a click that does nothing, so the switch always
    // stays on.
    AdditionallyItem(
        title = "Тёмная тема по умолчанию",
        description = "Игнорирует тему системы и всегда отображает приложение в тёмной теме",
        checked = true,
        onClick = { }
    )
}
