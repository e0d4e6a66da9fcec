/*
 * Shows a bottom sheet listing every Beauties entry as a row with a radio button, a title and an
 * icon tinted with that entry's colour. The selection is not held here: the caller passes
 * selectedBeauty and gets taps through onClick, so a row only looks selected once the caller
 * passes that entry back. A preview renders the sheet with STANDARD selected.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultBottomSheetColumnItem
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultRadioButton
import com.norravan.softphone.domain.repository.showcaseRepository.models.Beauties

/**
 * A null selectedBeauty matches no entry, so no row is marked and a tap on any row reaches
 * onClick.
 */
@Composable
fun BeautyTypesBottomSheetContent(
    modifier: Modifier = Modifier,
    selectedBeauty: Beauties?,
    onClick: (Beauties) -> Unit,
    bottomPadding: Dp,
) {

    DefaultBottomSheetContent(
        modifier = modifier,
        title = stringResource(id = R.string.showcase_view_beauty_bottom_sheet_title),
        bottomPadding = bottomPadding
    ) {
        LazyColumn() {
            // Rows follow the declaration order of the Beauties enum, and each row is matched to
            // the selection by equality.
            itemsIndexed(Beauties.entries) { _, beauty ->
                val isSelected = beauty == selectedBeauty

                // Selecting the already selected beauty does nothing
                DefaultBottomSheetColumnItem(
                    onClick = { if (!isSelected) onClick(beauty) }
                ) {
                    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        // The radio button only mirrors isSelected and its own click handler is
                        // empty, so only the surrounding row's click can change the selection.
                        DefaultRadioButton(selected = isSelected) {  }

                        DefaultSpacer(
                            isVertical = false,
                            size = SpacerSizes.SECONDARY
                        )

                        // The selected entry's title uses the medium weight and the others use
                        // regular, so the choice stays visible even without the radio button.
                        Text(
                            stringResource(beauty.titleResId),
                            color = Theme.colors.primaryTextColor,
                            style = if (isSelected) Theme.typography.medium14 else Theme.typography.regular14
                        )
                    }

                    Icon(
                        painter = painterResource(beauty.painterResId),
                        tint = beauty.color,
                        contentDescription = "beauty icon"
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewBeautyTypesBottomSheetContent() {
    // Passing STANDARD shows one row in its selected state in the preview.
    BeautyTypesBottomSheetContent(
        selectedBeauty = Beauties.STANDARD,
        onClick = { },
        bottomPadding = 30.dp
    )
}
