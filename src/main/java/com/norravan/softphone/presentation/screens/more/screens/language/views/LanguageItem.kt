/*
 * Renders one row of a language picker: a radio button and the language name inside a fixed-height
 * box, with a divider underneath. Selection state belongs to the caller; the row only shows
 * `selected` and reports taps through `onClick`. Both the whole row and the radio button lead to
 * that same callback, so a tap anywhere on the row counts as choosing that language.
 */
package com.norravan.softphone.presentation.screens.more.screens.language.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.Theme

private const val TAG = "LanguageItem"

/**
 * Shows `lang` as given. `enabled` defaults to true and gates both tap paths.
 */
@Composable
fun LanguageItem(
    selected: Boolean,
    enabled: Boolean = true,
    lang: String,
    onClick: () -> Unit
) {

    // The full-width column passes `enabled` and `onClick` to `noRippleClickable`, so taps on the
    // label or blank space reach the same callback as the radio button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(enabled = enabled, onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row's height is taken from `ButtonSizes.PRIMARY`, which keeps each item as tall as a
        // primary button.
        Box(
            modifier = Modifier.height(ButtonSizes.PRIMARY.height),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //Radio_Button
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // With minimum touch-target enforcement turned off, the button is not padded
                    // to the larger interactive size, so it lines up with the text. Its `onClick`
                    // checks `enabled` itself because no `enabled` argument is given to the
                    // button.
                    RadioButton(
                        selected = selected,
                        onClick = { if (enabled) onClick() },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Theme.colors.focusAccentColor,
                            unselectedColor = Theme.colors.unFocusAccentColor
                        )
                    )
                }
                // Puts an 8 dp gap between the button and the label.
                Spacer(modifier = Modifier.width(8.dp))

                //text
                Text(
                    text = lang,
                    color = Theme.colors.primaryTextColor,
                    style = Theme.typography.regular14
                )

            }
        }

        // divider
        HorizontalDivider(
            color = Theme.colors.borderColorPrimary
        )
    }
}

@Preview
@Composable
fun PreviewLanguageItem(){
    // Uses the default `enabled = true` and a no-op click.
    LanguageItem(
        selected = true,
        lang = "Русский",
        onClick = {}
    )
}
