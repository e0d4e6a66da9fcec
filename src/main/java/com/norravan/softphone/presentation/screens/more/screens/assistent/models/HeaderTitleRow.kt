/*
 * Renders a full-width header row that centers the main phone number taken from the assistant view
 * state. When more than one filtered number exists, the header becomes a tappable selector.
 * Tapping it calls openBottomSheet, and an arrow icon follows the visibility of the given sheet
 * state. With one number or none, it shows the same text without the click handling or the arrow.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent.models

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun HeaderTitleRow(
    filteredPhoneNumbers: List<String>,
    viewState: State<AssistantViewState>,
    bottomSheetState: SheetState,
    openBottomSheet: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only two or more numbers make the selector. A list of size 1 or 0 falls through to the
        // plain else branch.
        if (filteredPhoneNumbers.size > 1) {

            // As the only child of the row, the weighted column takes the full width, so a tap
            // anywhere across the header calls openBottomSheet.
            Column(
                modifier = Modifier.weight(1f)
                    .clickable(onClick = openBottomSheet),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // Reading viewState.value inside composition makes this text recompose
                    // whenever the state holder gets a new value.
                    viewState.value?.let { state ->
                        Text(
                            text = state.mainPhone,
                            color = Theme.colors.onPrimaryTextColor
                        )
                    }

                    // The arrow points down while the sheet is hidden and up while it is shown.
                    val icon = if (!bottomSheetState.isVisible) {
                        painterResource(R.drawable.ic_arrow_down)
                    } else {
                        painterResource(R.drawable.ic_arrow_up)
                    }

                    Icon(
                        painter = icon,
                        contentDescription = if (!bottomSheetState.isVisible) "Cerrar menú" else "Abrir menú",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .align(Alignment.CenterVertically),
                        tint = Color.White
                    )
                }
            }
        } else {
            // The weight and centering match the clickable branch, so the number sits in the same
            // place in both layouts.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    viewState.value?.let { state ->
                        Text(
                            text = state.mainPhone,
                            color = Theme.colors.onPrimaryTextColor
                        )
                    }
                }
            }
        }
    }
}
