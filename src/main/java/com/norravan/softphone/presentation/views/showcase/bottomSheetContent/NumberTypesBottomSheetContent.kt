/*
 * Shows a titled bottom sheet that lists number types as radio-button rows, one row per entry of
 * ndcTypes, in list order. The caller owns the selection: it passes selectedNdcType in and gets
 * taps back through onClick, so the radio only moves once the caller recomposes with a new
 * selection. A tap on an already selected row is dropped.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.norravan.softphone.domain.repository.showcaseRepository.models.NdcTypes

/**
 * A null selectedNdcType leaves every row unselected, and an empty ndcTypes list shows only the
 * title.
 */
@Composable
fun NumberTypesBottomSheetContent(
    modifier: Modifier = Modifier,
    selectedNdcType: NdcTypes?,
    ndcTypes: List<NdcTypes>,
    onClick: (NdcTypes) -> Unit,
    bottomPadding: Dp,
) {
    DefaultBottomSheetContent(
        modifier,
        stringResource(R.string.showcase_view_number_type_bottom_sheet_title),
        bottomPadding
    ) {
        LazyColumn {
            // The index is ignored; rows are matched to the selection by value alone.
            itemsIndexed(ndcTypes) { _, ndcType ->
                val isSelected = ndcType == selectedNdcType
                DefaultBottomSheetColumnItem(
                    onClick = {
                        if (isSelected.not()) {
                            onClick(ndcType)
                        }
                    }
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radio's own click handler is empty, so taps are handled by the
                        // enclosing item and reach the same check above.
                        DefaultRadioButton(
                            selected = isSelected,
                            onClick = { }
                        )
                        DefaultSpacer(isVertical = false, size = SpacerSizes.SECONDARY)
                        Text(
                            text = stringResource(ndcType.titleResId),
                            color = Theme.colors.primaryTextColor,
                            style = Theme.typography.run {
                                // The chosen row's label uses medium weight, and the others use
                                // regular weight.
                                if (isSelected) {
                                    medium14
                                } else {
                                    regular14
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewNumberTypesBottomSheetContent() {
    // The preview lists every entry with MOBILE selected.
    NumberTypesBottomSheetContent(
        selectedNdcType = NdcTypes.MOBILE,
        ndcTypes = NdcTypes.entries,
        onClick = { },
        bottomPadding = 30.dp
    )
}
