/*
 * Draws a scrolling roaming price screen in Jetpack Compose, made of two blocks that each pair a
 * country picker button with a price table. Content holds no state: the countries, the language
 * code and the price list all come from the caller. A tap on either picker goes back up through
 * openBottomSheet with a fixed key, so the caller opens the sheet and later recomposes with the
 * new country. The preview at the end renders the screen from sample prices defined at the top of
 * the file.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.data.network.apiMobile.dto.CallsOut
import com.norravan.softphone.data.network.apiMobile.dto.Country
import com.norravan.softphone.data.network.apiMobile.dto.GetPricesResult
import com.norravan.softphone.data.network.apiMobile.dto.Price
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views.roamingTable.Table

/**
 * Sample rows used only by the preview. The three entries are identical, and one Price has a null
 * second value, so the preview also shows how Table renders a missing value.
 */
private val mockPriceItems = listOf(
    GetPricesResult(
        "Sample Operator",
        Price(1.25, 1.35),
        Price(5.32, 6.32),
        Price(7.14, null),
        CallsOut(
            Price(5.32, 6.32),
            Price(5.32, 6.32),
            Price(5.32, 6.32)
        )
    ),
    GetPricesResult(
        "Sample Operator",
        Price(1.25, 1.35),
        Price(5.32, 6.32),
        Price(7.14, null),
        CallsOut(
            Price(5.32, 6.32),
            Price(5.32, 6.32),
            Price(5.32, 6.32)
        )
    ),
    GetPricesResult(
        "Sample Operator",
        Price(1.25, 1.35),
        Price(5.32, 6.32),
        Price(7.14, null),
        CallsOut(
            Price(5.32, 6.32),
            Price(5.32, 6.32),
            Price(5.32, 6.32)
        )
    ),
)


/**
 * Stateless screen body that shows only what it is given, so a new country or price list appears
 * only after the caller recomposes with new arguments. Both tables receive the same prices list.
 */
@Composable
fun Content(
    inCountry: Country?,
    outCountry: Country?,
    currentLanguage: String,
    prices: List<GetPricesResult>,
    openBottomSheet: (type: String) -> Unit
) {
    // verticalScroll lets the two tables scroll together when they are taller than the screen, and
    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Defaults.primaryScreenHorizontalPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(Modifier.height(20.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Takes 40% of the row width and leaves the rest to the label beside it. The key
            // "InCountry" is a plain string that the caller's openBottomSheet handler has to match
            // exactly.
            DefaultButton(
                modifier = Modifier.fillMaxWidth(0.4f),
                buttonSize = ButtonSizes.SMALL,
                onClick = { openBottomSheet("InCountry") }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Keeps the country name to 80% of the button's inner row, so a long name
                    // cannot push the arrow icon out of the button.
                    Box(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Uses the Russian name only when currentLanguage is exactly "ru". Any
                        // other value, including an empty string, falls back to the English name,
                        // and a null country shows a fixed placeholder in the chosen language.
                        Text(
                            text = if (currentLanguage == "ru")
                                inCountry?.nameRu ?: "Не установленно"
                            else
                                inCountry?.nameEn ?: "Not selected",
                            color = Theme.colors.onPrimaryTextColor,
                            letterSpacing = 0.3.sp,
                            textAlign = TextAlign.Start,
                            style = Theme.typography.medium14,
                        )
                    }

                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.roaming_arrow_down),
                        contentDescription = "arrow down"
                    )

                }
            }

            Spacer(Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.roaming_content_choosing_in_country),
                color = Theme.colors.primaryTextColor,
                textAlign = TextAlign.Start,
                style = Theme.typography.regular14
            )
        }

        Spacer(Modifier.height(12.dp))
        // isFirstTable = true marks this as the upper table. It gets the same prices as the lower
        // table, and the flag is the only argument that differs between the two Table calls.
        Table(
            isFirstTable = true,
            prices = prices,
        )

        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Same layout as the first picker, but it sends "OutCountry" so the caller can tell
            // which country the sheet should change.
            DefaultButton(
                modifier = Modifier.fillMaxWidth(0.4f),
                buttonSize = ButtonSizes.SMALL,
                onClick = { openBottomSheet("OutCountry") }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Box(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Same language rule and null fallback as the first label, applied to
                        // outCountry.
                        Text(
                            text = if (currentLanguage == "ru")
                                outCountry?.nameRu ?: "Не установленно"
                            else
                                outCountry?.nameEn ?: "Not selected",
                            color = Theme.colors.onPrimaryTextColor,
                            letterSpacing = 0.3.sp,
                            textAlign = TextAlign.Start,
                            style = Theme.typography.medium14,
                        )
                    }

                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.roaming_arrow_down),
                        contentDescription = "arrow down"
                    )

                }
            }

            // This gap is 12 dp, while the matching gap in the first row is 8 dp.
            Spacer(Modifier.width(12.dp))

            Text(
                text = stringResource(R.string.roaming_content_choosing_out_country),
                color = Theme.colors.primaryTextColor,
                textAlign = TextAlign.Start,
                style = Theme.typography.regular14
            )
        }

        Spacer(Modifier.height(12.dp))
        // Second table, marked with isFirstTable = false and built from the same prices list.
        Table(
            isFirstTable = false,
            prices = prices,
        )

        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Preview with the language fixed to "ru", so it shows the Russian country names and Russian
 * fallbacks.
 */
@Preview
@Composable
fun PreviewRoamingCalc() {

    // The openBottomSheet stub only writes a debug log line and ignores the type key, so tapping a
    // picker in the preview opens nothing.
    Content(
        inCountry = Country(
            98,
            643,
            listOf(250),
            "Венгрия",
            "Russian Federation"
        ),
        outCountry = Country(
            98,
            643,
            listOf(250),
            "Россия",
            "Russian Federation"
        ),
        currentLanguage = "ru",
        prices = mockPriceItems,
        openBottomSheet = { type ->
            Log.d("MY_TAG", "MOCK")
        }
    )
}
