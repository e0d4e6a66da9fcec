/*
 * Shows a bottom sheet with a scrollable list of cities under a fixed title. The city equal to the
 * selected one is drawn in the medium font with a check mark. Taps on any other city are passed to
 * the caller, who owns the selection and must pass the new selectedCity back in for the highlight
 * to move.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultBottomSheetColumnItem
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.domain.repository.showcaseRepository.models.City

@Composable
fun CitiesBottomSheetContent(selectedCity: City?,
                             cities: List<City>,
                             onClick: (City) -> Unit,
                             bottomPadding: Dp,
                             modifier: Modifier = Modifier) {
    DefaultBottomSheetContent(
        modifier = modifier,
        title = stringResource(id = R.string.showcase_view_number_bottom_sheet_title),
        bottomPadding = bottomPadding) {

        LazyColumn() {
            itemsIndexed(cities) {index, city ->
                val isSelected = city == selectedCity
                DefaultBottomSheetColumnItem(
                    onClick = {
                        if (!isSelected) {
                            onClick(city)
                        }
                    }) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = city.name,
                            color = Theme.colors.primaryTextColor,
                            style = if (isSelected) Theme.typography.medium14 else Theme.typography.regular14
                        )
                    }
                    if (isSelected) {
                        Icon(
                            painter = painterResource(R.drawable.ic_check_mark),
                            contentDescription = "check mark",
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewCitiesBottomSheetContent() {
    // Sample data for the preview: the selected city is built with the same values as the first
    // entry, so that entry is the one meant to show as selected.
    val selectedCity = City(1, "Город")
    val cities = listOf(City(1, "Город"), City(2, "Город2"), City(3, "Город3"))
    CitiesBottomSheetContent(selectedCity = selectedCity, cities = cities, onClick = {}, bottomPadding = 30.dp)
}
