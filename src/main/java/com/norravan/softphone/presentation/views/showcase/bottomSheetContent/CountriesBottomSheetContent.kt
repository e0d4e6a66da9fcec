/*
 * Renders a bottom sheet that lists countries, one row each with a flag, the country title and,
 * for the selected entry, a bold title and a check mark. The selection is not stored here. The
 * caller passes selectedCountry and must recompose with a new value after onClick hands it the
 * tapped country. A preview function feeds sample data into the sheet so it can be viewed in the
 * IDE.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.blongho.country_data.World
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultBottomSheetColumnItem
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.repository.showcaseRepository.models.Country
import com.norravan.softphone.domain.repository.showcaseRepository.models.NdcTypes

/**
 * Selection is decided by Country's equals, so every list entry equal to selectedCountry is
 * highlighted. A null selectedCountry marks no row.
 */
@Composable
fun CountriesBottomSheetContent(
    modifier: Modifier = Modifier,
    selectedCountry: Country?,
    countries: List<Country>,
    bottomPadding: Dp,
    onClick: (Country) -> Unit,
) {
    DefaultBottomSheetContent(
        modifier = modifier,
        title = stringResource(R.string.showcase_view_country_bottom_sheet_title),
        bottomPadding = bottomPadding
    ) {
        // LazyColumn composes only the rows currently visible, so long country lists do not
        // compose every row at once.
        LazyColumn {
            // The index supplied by itemsIndexed is ignored. The Row below takes weight(1f), so it
            // fills the width left over and pushes the optional check mark to the row's end.
            itemsIndexed(
                items = countries,
                itemContent = { _, item ->
                    val isSelected = item == selectedCountry
                    DefaultBottomSheetColumnItem(
                        onClick = { onClick(item) },
                        content = {
                            Row(
                                modifier = Modifier
                                    .weight(1f),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The flag drawable is looked up from the country's numeric
                                // countryCode through World.getFlagOf. Color.Unspecified keeps the
                                // flag's own colors instead of tinting it with the content color.
                                Icon(
                                    modifier = Modifier
                                        .width(20.dp)
                                        .height(15.dp)
                                        .shadow(4.dp),
                                    painter = painterResource(
                                        World.getFlagOf(item.countryCode)
                                    ),
                                    contentDescription = "country flag",
                                    tint = Color.Unspecified
                                )
                                // Horizontal gap between the flag and the title.
                                DefaultSpacer(
                                    isVertical = false,
                                    size = SpacerSizes.PRIMARY
                                )
                                // A selected row switches from the regular to the medium style at
                                // the same size. The title color is the same in both cases.
                                Text(
                                    text = item.countryTitle,
                                    color = Theme.colors.primaryTextColor,
                                    style = if (isSelected) {
                                        Theme.typography.medium14
                                    } else {
                                        Theme.typography.regular14
                                    }
                                )
                            }
                            if (isSelected) {
                                // Drawn only for the selected row. The unspecified tint keeps the
                                // drawable's own colors.
                                Icon(
                                    painter = painterResource(R.drawable.ic_check_mark),
                                    contentDescription = "check mark",
                                    tint = Color.Unspecified
                                )
                            }
                        }
                    )
                }
            )
        }
    }
}

@Composable
@Preview
fun PreviewCountriesBottomSheetContent() {
    // The selected country has the same field values as the list entries. Whether those rows show
    // as selected in the preview depends on how Country implements equals.
    val country = Country(
        countryCode = 643,
        ndcTypes = NdcTypes.entries,
        countryTitle = "Страна"
    )
    val countries = listOf(
        Country(
            countryCode = 643,
            ndcTypes = NdcTypes.entries,
            countryTitle = "Страна"
        ),
        Country(
            countryCode = 643,
            ndcTypes = NdcTypes.entries,
            countryTitle = "Страна"
        ),
        Country(
            countryCode = 643,
            ndcTypes = NdcTypes.entries,
            countryTitle = "Страна"
        )
    )

    // The bottom padding is fixed and onClick is a no-op, so tapping a row in the preview changes
    // nothing.
    CountriesBottomSheetContent(
        selectedCountry = country,
        countries = countries,
        bottomPadding = 20.dp,
        onClick = {}
    )
}
