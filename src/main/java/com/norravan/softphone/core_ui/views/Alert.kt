/*
 * Shows a full-width banner, 44dp tall, with the theme's error accent colour at 90% opacity behind
 * a centred message in the primary-text colour. When onPress is given, the modifier chain adds a
 * click handler that calls it. When onPress is null, the plain Modifier is used instead, so the
 * banner has no click handling. The preview below shows the banner with sample text.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun Alert(
    modifier: Modifier = Modifier,
    message: String,
    onPress: (() -> Unit)? = null
) {
    // The caller's modifier comes first in the chain, so its settings apply before the fixed
    // width, height and background are added.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Theme.colors.errorAccentColor.copy(alpha = 0.9f))
            // Clickable without ripple indication, only when a press handler is given
            .then(if (onPress != null) Modifier
                .composed {
                    // Inside composed, remember keeps one interaction source across
                    // recompositions. Without composed, remember could not be called inside this
                    // modifier chain.
                    val interactionSource = remember { MutableInteractionSource() }
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true
                    ) {
                        onPress()
                    }
                }
            else
                Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // contentAlignment centers the text block; TextAlign.Center centers each line when the
        // message wraps.
        Text(
            text = message,
            color = Theme.colors.onPrimaryTextColor,
            style = Theme.typography.medium12,
            textAlign = TextAlign.Center
        )
    }
}


@Preview(showBackground = true)
@Composable
fun PreviewAlert() {
    // The preview passes no onPress, so it shows the banner that does not react to taps.
    Alert(
        message = "На основании Федерального Закона “О связи” вам необходимо обновить персональные данные",
    )
}
