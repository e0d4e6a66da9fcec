/*
 * Draws one tappable country row: a full-width divider, then a 50 dp row with the country name in
 * Russian or English. When selected, the name takes the accent color and a check mark appears.
 * Tapping anywhere in the column, divider included, calls onClick.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.data.network.apiMobile.dto.Country

/**
 * Sample country shown by the preview below.
 */
val MockCountry = Country(
    id = 2,
    countryFilter = 36,
    mccFilter = listOf(505),
    nameRu = "Австралия",
    nameEn = "Australia"
)

@Preview
@Composable
fun PreviewCountryItem() {
    CountryItem(country = MockCountry, currentLanguage = "ru", selected = true)
}

/**
 * selected defaults to false and onClick to a no-op, so a caller may pass just the country and
 * language.
 */
@Composable
fun CountryItem(
    country: Country,
    currentLanguage: String,
    selected: Boolean = false,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Theme.colors.borderColorPrimary
        )
        // The Box fixes the row at 50 dp tall and centers the Row, whose padding keeps content 32
        // dp from each side.
        Box(modifier = Modifier
            .height(50.dp),
            contentAlignment = Alignment.Center){
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                ){

                // Only an exact "ru" picks nameRu; any other value, such as "RU" or "en", shows
                // nameEn.
                Text(
                    text = if (currentLanguage == "ru") country.nameRu else country.nameEn,
                    style = Theme.typography.regular14,
                    color = if (!selected) Theme.colors.primaryTextColor
                    else Theme.colors.focusAccentColor
                )
                // With SpaceBetween the check mark sits at the right end, while an unselected row
                // shows only the name at the left.
                if (selected)
                    Image(
                        painter = painterResource(R.drawable.ic_check_mark),
                        contentDescription = "check mark"
                    )
            }
        }
    }
}
