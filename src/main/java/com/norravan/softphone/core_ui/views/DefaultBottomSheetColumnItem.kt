/*
 * Draws one tappable bottom-sheet list row and a preview of it. The caller's content is laid out
 * left to right inside a fixed-height clickable box, with a theme-coloured divider underneath. The
 * preview fills the row with a radio button, a spacer and a text label.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.clickables.DefaultRadioButton

@Composable
fun DefaultBottomSheetColumnItem(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean = false,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes on this Box and not on the Column. Its sizing and the click
        // handler therefore apply only to the tap area at ButtonSizes.PRIMARY height, not to the
        // divider.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(ButtonSizes.PRIMARY.height)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // Content starts at the left edge with 24dp side insets and is centred vertically in
            // the fixed-height box.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                content()
            }
        }
        // This sits outside the clickable Box, so tapping the divider does not fire onClick.
        HorizontalDivider(
            color = Theme.colors.borderColorPrimary
        )
    }
}

@Preview
@Composable
fun PreviewDefaultBottomSheetColumnItem() {
    DefaultBottomSheetColumnItem(
        onClick = {},
        content = {
            MockContent()
        }
    )
}

@Composable
fun MockContent() {
    // These three children become the Row's content, so they line up horizontally.
    DefaultRadioButton(enabled = true, selected = false) {}
    DefaultSpacer(isVertical = false, size = SpacerSizes.TERTIARY)
    Text(text = "Пробник")
}
