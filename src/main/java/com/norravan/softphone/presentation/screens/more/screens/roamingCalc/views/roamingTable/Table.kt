/*
 * Renders the roaming calculator's price table inside a rounded, bordered box. A header chosen by
 * isFirstTable always comes first. After it comes either a centered placeholder message when the
 * list is empty, or one TablePriceRow per GetPricesResult. The header and every row receive the
 * same isFirstTable flag. A preview sends three sample entries through the same path.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views.roamingTable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.data.network.apiMobile.dto.CallsOut
import com.norravan.softphone.data.network.apiMobile.dto.GetPricesResult
import com.norravan.softphone.data.network.apiMobile.dto.Price

/**
 * Sample data used only by the preview. Several Price values are null, one entry has Price(null,
 * null) in CallsOut, and all three entries repeat the same carrier name, so the preview shows rows
 * with missing values.
 */
private val mockPriceItems = listOf(
    GetPricesResult(
        "Sample Carrier",
        Price(1.25, 1.35),
        Price(5.32, 6.32),
        Price(7.14, null),
        CallsOut(
            Price(5.32, 6.32),
            Price(5.32, 6.32),
            Price(5.32, 6.32)
        ),
    ),
    GetPricesResult(
        "Sample Carrier",
        Price(1.25, 1.35),
        Price(5.32, 6.32),
        Price(7.14, null),
        CallsOut(
            Price(null, null),
            Price(5.32, 6.32),
            Price(5.32, 6.32)
        ),
    ),
    GetPricesResult(
        "Sample Carrier",
        Price(1.25, 1.35),
        Price(5.32, 6.32),
        Price(7.14, null),
        CallsOut(
            Price(5.32, 6.32),
            Price(5.32, 6.32),
            Price(5.32, 6.32)
        ),
    ),
)

@Composable
fun Table(isFirstTable: Boolean, prices: List<GetPricesResult>) {
    // The background and the border share the same 4.dp RoundedCornerShape so that the fill stays
    // inside the rounded border corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.primaryBackgroundColor, RoundedCornerShape(4.dp))
            .border(BorderStroke(1.dp, Theme.colors.tableBorderColor), RoundedCornerShape(4.dp))
    ) {
        Column {
            // The header is drawn before the empty check, so an empty list still shows the header
            // above the placeholder message.
            TableHeader(isFirstTable)
            if (prices.isEmpty()) {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.roaming_calc_table_no_prices),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular12
                    )
                }
            } else {
                // For three entries, indices 0, 1 and 2 pass false, true and false as the second
                // argument of TablePriceRow.
                Column {
                    // Odd rows are rendered with the alternate background
                    prices.forEachIndexed { index, price ->
                        TablePriceRow(isFirstTable, index % 2 != 0, price)
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewTable() {
    // Passing true here means the preview only shows the isFirstTable variant of the header and
    // rows.
    Table(true, mockPriceItems)
}
