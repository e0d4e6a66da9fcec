/*
 * Composes a floating menu card at a pixel offset and lists one tappable text row per item. The
 * caller owns both visibility and dismissal: it switches show on and off and decides in onDismiss
 * and in each item's onClick when the menu goes away.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import kotlin.math.roundToInt

/**
 * A small menu shown at [position], given in pixels relative to the composable that holds the
 * popup, for example where a long press landed. Nothing is composed while [show] is false. A tap
 * outside or back calls [onDismiss]; an item's tap calls only its own onClick, so closing the menu
 * after it is the caller's job.
 */
@Composable
fun ContextMenuPopup(
    show: Boolean,
    onDismiss: () -> Unit,
    position: Offset,
    items: List<ContextMenuItem>
) {
    // Returning early removes the Popup from composition, so the popup window closes as soon as
    // the caller sets show to false.
    if (!show) return
    // The offset is rounded to the nearest pixel, so Offset(12.6f, 40.4f) becomes IntOffset(13,
    // 40). The popup is focusable, which lets back presses and outside taps reach
    // onDismissRequest.
    Popup(
        offset = IntOffset(position.x.roundToInt(), position.y.roundToInt()),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true)
    ) {
        Card(
            shape = RoundedCornerShape(Defaults.primaryShape),
            colors = CardDefaults.cardColors(containerColor = Theme.colors.alertBackgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            // The width is fixed at 160dp and each row fills it, so long labels wrap instead of
            // widening the card.
            Column(modifier = Modifier.width(160.dp)) {
                // Rows appear in list order. An empty list still shows an empty card. Because
                // clickable comes before padding, the tap area covers the padding too.
                items.forEach { item ->
                    Text(
                        text = item.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { item.onClick() }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular16
                    )
                }
            }
        }
    }
}
