/*
 * Renders the body of the country picker's bottom sheet: a title chosen by whether the sheet picks
 * the in-country or out-country side, then one row per country in a LazyColumn. Each row is marked
 * selected when it equals the passed country. A tap reports the item and the same sheet flag
 * through setCountry, so one caller callback can serve both sheets. A preview at the bottom feeds
 * it sample data.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.data.network.apiMobile.dto.Country

/**
 * Holds no selection state of its own. The highlight moves only when the caller passes a new
 * country, typically after handling setCountry.
 */
@Composable
fun CountryListSheetContent(
    isInCountrySheetType: Boolean,
    currentLanguage: String,
    country: Country?,
    countries: List<Country>,
    bottomPadding: Dp,
    setCountry: (Country, Boolean) -> Unit
) {
    // Padding comes after background in the chain, so the bottomPadding strip still shows the
    // theme background color.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = Theme.colors.primaryBackgroundColor)
        .padding(bottom = bottomPadding)) {
        Column {
            Text(
                text = if (isInCountrySheetType) stringResource(id = R.string.roaming_bottom_sheet_in_country_list_title)
                else stringResource(id = R.string.roaming_bottom_sheet_out_country_list_title),
                modifier = Modifier.padding(start = 30.dp),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.medium16
            )
            Spacer(modifier = Modifier.height(16.dp))
            LazyColumn {
                // The index is ignored. The sheet flag is captured so the callback knows which
                // sheet issued the pick. When country is null, no row is selected.
                itemsIndexed(countries) { _, item ->
                    CountryItem(
                        country = item,
                        selected = item == country,
                        currentLanguage = currentLanguage,
                        onClick = { setCountry(item, isInCountrySheetType) }
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCountryListSheetContent() {
    // Shows the in-country title with language code ru. The callback ignores both arguments.
    var country : Country? = mockCountry
    var svkCountries : List<Country> = mockCountries
    CountryListSheetContent(
        isInCountrySheetType = true,
        currentLanguage = "ru",
        country = country,
        countries = svkCountries,
        bottomPadding = 30.dp,
        setCountry = { _, _ -> }
    )
}

/**
 * Sample values used only by the preview, where mockCountry is the current selection checked
 * against each entry of mockCountries.
 */
val mockCountry = Country(
    id = 98,
    countryFilter = 643,
    mccFilter = listOf(250),
    nameRu = "Россия",
    nameEn = "Russian Federation"
)

val mockCountries = listOf(
    Country(
        id = 2,
        countryFilter = 36,
        mccFilter = listOf(505),
        nameRu = "Австралия",
        nameEn = "Australia"
    ),
    Country(
        id = 2,
        countryFilter = 36,
        mccFilter = listOf(505),
        nameRu = "Венгрия",
        nameEn = "Australia"
    ),
    Country(
        id = 98,
        countryFilter = 643,
        mccFilter = listOf(250),
        nameRu = "Россия",
        nameEn = "Russian Federation"
    )
)
