/*
 * Draws one row of the roaming price table from a GetPricesResult, using one of two column sets
 * chosen by isFirstTable: the network name with callsIn and data prices, or the network name with
 * callsOut mobile, fix and premium prices plus smsOut. Each price cell stacks two values, price1
 * over price2. Each value is printed to two decimals by upToHundredths, or as "-" when null, and
 * price2 is tinted by how it compares with price1. A fixed s1/s2 label column closes each row. The
 * caller sets withBackground to pick the row color, and the preview feeds the file's mock item
 * through the second column set.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views.roamingTable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.data.network.apiMobile.dto.CallsOut
import com.norravan.softphone.data.network.apiMobile.dto.GetPricesResult
import com.norravan.softphone.data.network.apiMobile.dto.Price

//region mocks data
private val mockPriceItem = GetPricesResult(
    "Sample Network",
    Price(null, 2.35),
    Price(5.32, 6.32),
    Price(7.14, null),
    CallsOut(
        Price(null, 6.32),
        Price(5.32, 6.32),
        Price(null, 6.32)
    )
)
//endregion

private fun Double.upToHundredths(): String {
    // Formats with the default locale, so the decimal separator follows the device setting (a
    // comma in many locales), and rounds to two places: 2.3 becomes "2.30" and 7.149 becomes
    // "7.15".
    return String.format("%.2f", this)
}

/**
 * Keeps no state: everything shown comes from the three parameters, so the same arguments always
 * draw the same row. A null price never fails; it becomes "-" text and leaves the comparison tint
 * at the plain text color.
 */
@Composable
fun TablePriceRow(
    isFirstTable: Boolean,
    withBackground: Boolean,
    priceItem: GetPricesResult
) {
    // The outer Row holds the row color and the padding (15 dp at the sides, 10 dp at top and
    // bottom), so the cells inside lay out in the padded width; withBackground true picks
    // tableSecondaryBackgroundColor, false picks tablePrimaryBackgroundColor.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (withBackground) Theme.colors.tableSecondaryBackgroundColor else Theme.colors.tablePrimaryBackgroundColor)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The inner Row holds all cells of either variant; CenterVertically centres each cell
        // against the tallest one, which matters when a long network name wraps inside its narrow
        // cell.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only one branch runs per call, so the columns match from row to row only when every
            // row of a table gets the same isFirstTable.
            when (isFirstTable) {
                // First column set: network name, callsIn prices, data prices, then labels.
                true -> {
                    // fillMaxWidth(0.3f) in a Row is a share of the width still free when this
                    // child is measured; as the first child it gets 30% of the padded row width,
                    // e.g. 90 dp of 300 dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.3f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = priceItem.network,
                            color = Theme.colors.primaryTextColor,
                            style = Theme.typography.regular12
                        )
                    }

                    // Measured second, this box gets 70% of what the name cell left, not of the
                    // whole row: with 300 dp, 0.7 × 210 = 147 dp. The unweighted label column is
                    // measured next in what remains, and the weighted box gets whatever is left
                    // after that.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .align(Alignment.CenterVertically),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The first line always uses the primary text color; only the second
                            // line carries the comparison tint.
                            Text(
                                text = if (priceItem.callsIn.price1 == null) "-" else priceItem.callsIn.price1.upToHundredths(),
                                color = Theme.colors.primaryTextColor,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular12
                            )

                            // Tint rule used by every price cell: price2 below price1 gets
                            // successAccentColor, price2 above price1 gets errorAccentColor, and
                            // equal values or a null on either side keep primaryTextColor. For
                            // Price(5.32, 6.32), 6.32 > 5.32 picks the error color; for
                            // Price(null, 2.35) the first line shows "-" and 2.35 stays plain.
                            Text(
                                text = if (priceItem.callsIn.price2 == null) "-" else priceItem.callsIn.price2.upToHundredths(),
                                color =
                                if (priceItem.callsIn.price2 != null && priceItem.callsIn.price1 != null && priceItem.callsIn.price2!! < priceItem.callsIn.price1!!) {
                                    Theme.colors.successAccentColor
                                } else if (priceItem.callsIn.price2 != null && priceItem.callsIn.price1 != null && priceItem.callsIn.price2!! > priceItem.callsIn.price1!!) {
                                    Theme.colors.errorAccentColor
                                } else {
                                    // Also reached when both prices are present and equal, since
                                    // neither strict comparison holds.
                                    Theme.colors.primaryTextColor
                                },
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular12
                            )
                        }
                    }

                    // weight(1f) takes the width left after the first two cells and the label column.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(IntrinsicSize.Min),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The enclosing box has height(IntrinsicSize.Min), so its height comes
                        // from the minimum intrinsic height of this column, the two text lines,
                        // rather than from the tallest cell beside it.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Reads priceItem.data; a null data.price1 shows "-" and also sends
                            // the tint below to the plain branch.
                            Text(
                                text = if (priceItem.data.price1 == null) "-" else priceItem.data.price1.upToHundredths(),
                                color = Theme.colors.primaryTextColor,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular12
                            )

                            // The data tint compares data.price2 only with data.price1, never with
                            // the callsIn values in the cell to its left.
                            Text(
                                text = if (priceItem.data.price2 == null) "-" else priceItem.data.price2.upToHundredths(),
                                color =
                                if (priceItem.data.price2 != null && priceItem.data.price1 != null && priceItem.data.price2!! < priceItem.data.price1!!) {
                                    Theme.colors.successAccentColor
                                } else if (priceItem.data.price2 != null && priceItem.data.price1 != null && priceItem.data.price2!! > priceItem.data.price1!!) {
                                    Theme.colors.errorAccentColor
                                } else {
                                    Theme.colors.primaryTextColor
                                },
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular12
                            )
                        }
                    }

                    // fillMaxHeight takes the height this child is allowed in the inner Row, and
                    // SpaceEvenly spaces s1 and s2 down it in the same top-to-bottom order as the
                    // price1 and price2 lines.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The labels are fixed text, not read from priceItem; secondaryTextColor
                        // and regular10 draw them smaller and in a different color than the
                        // regular12 prices.
                        Text(
                            text = "s1",
                            color = Theme.colors.secondaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular10
                        )

                        Text(
                            text = "s2",
                            color = Theme.colors.secondaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular10
                        )
                    }
                }

                // Second column set: network name, then the three callsOut prices grouped in one
                // block, then smsOut and the labels; the name cell and the 0.3 and 0.7 width
                // shares are the same as in the first branch.
                false -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.3f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = priceItem.network,
                            color = Theme.colors.primaryTextColor,
                            style = Theme.typography.regular12
                        )
                    }

                    // Again 70% of the width left after the name cell, e.g. 147 dp when the padded
                    // width is 300 dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .align(Alignment.CenterVertically),
                        contentAlignment = Alignment.Center
                    ) {
                        // Takes 75% of the box and is centred by the box's Center alignment;
                        // SpaceAround splits the free width evenly around the three 40 dp cells,
                        // e.g. 180 dp leaves 60 dp free, giving 10 dp on each side of each cell.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(0.75f),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A fixed 40 dp width keeps the mobile, fix and premium columns the
                            // same size in every row, whatever the number of digits.
                            Box(
                                modifier = Modifier
                                    .width(40.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // This Column has no size modifier, so it wraps its two lines and
                                // the 40 dp Box centres it.
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // callsOut.mobile fills the first of the three grouped cells;
                                    // fix and premium follow in that order.
                                    Text(
                                        text = if (priceItem.callsOut.mobile.price1 == null) "-" else priceItem.callsOut.mobile.price1.upToHundredths(),
                                        color = Theme.colors.primaryTextColor,
                                        textAlign = TextAlign.Center,
                                        style = Theme.typography.regular12
                                    )

                                    // Same price2-against-price1 tint as in the other cells, here
                                    // for callsOut.mobile.
                                    Text(
                                        text = if (priceItem.callsOut.mobile.price2 == null) "-" else priceItem.callsOut.mobile.price2.upToHundredths(),
                                        color =
                                        if (priceItem.callsOut.mobile.price2 != null && priceItem.callsOut.mobile.price1 != null && priceItem.callsOut.mobile.price2!! < priceItem.callsOut.mobile.price1!!) {
                                            Theme.colors.successAccentColor
                                        } else if (priceItem.callsOut.mobile.price2 != null && priceItem.callsOut.mobile.price1 != null && priceItem.callsOut.mobile.price2!! > priceItem.callsOut.mobile.price1!!) {
                                            Theme.colors.errorAccentColor
                                        } else {
                                            Theme.colors.primaryTextColor
                                        },
                                        textAlign = TextAlign.Center,
                                        style = Theme.typography.regular12
                                    )
                                }
                            }

                            // fix cell, the same 40 dp shape as the mobile cell.
                            Box(
                                modifier = Modifier
                                    .width(40.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = if (priceItem.callsOut.fix.price1 == null) "-" else priceItem.callsOut.fix.price1.upToHundredths(),
                                        color = Theme.colors.primaryTextColor,
                                        textAlign = TextAlign.Center,
                                        style = Theme.typography.regular12
                                    )

                                    // The tint compares fix.price2 only with fix.price1, never
                                    // across the three grouped cells.
                                    Text(
                                        text = if (priceItem.callsOut.fix.price2 == null) "-" else priceItem.callsOut.fix.price2.upToHundredths(),
                                        color =
                                        if (priceItem.callsOut.fix.price2 != null && priceItem.callsOut.fix.price1 != null && priceItem.callsOut.fix.price2!! < priceItem.callsOut.fix.price1!!) {
                                            Theme.colors.successAccentColor
                                        } else if (priceItem.callsOut.fix.price2 != null && priceItem.callsOut.fix.price1 != null && priceItem.callsOut.fix.price2!! > priceItem.callsOut.fix.price1!!) {
                                            Theme.colors.errorAccentColor
                                        } else {
                                            Theme.colors.primaryTextColor
                                        },
                                        textAlign = TextAlign.Center,
                                        style = Theme.typography.regular12
                                    )
                                }
                            }

                            // premium cell, the last of the three grouped cells.
                            Box(
                                modifier = Modifier
                                    .width(40.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // A null premium.price1 prints "-" and leaves the
                                    // premium.price2 line below in the plain text color.
                                    Text(
                                        text = if (priceItem.callsOut.premium.price1 == null) "-" else priceItem.callsOut.premium.price1.upToHundredths(),
                                        color = Theme.colors.primaryTextColor,
                                        textAlign = TextAlign.Center,
                                        style = Theme.typography.regular12
                                    )

                                    Text(
                                        text = if (priceItem.callsOut.premium.price2 == null) "-" else priceItem.callsOut.premium.price2.upToHundredths(),
                                        color =
                                        if (priceItem.callsOut.premium.price2 != null && priceItem.callsOut.premium.price1 != null && priceItem.callsOut.premium.price2!! < priceItem.callsOut.premium.price1!!) {
                                            Theme.colors.successAccentColor
                                        } else if (priceItem.callsOut.premium.price2 != null && priceItem.callsOut.premium.price1 != null && priceItem.callsOut.premium.price2!! > priceItem.callsOut.premium.price1!!) {
                                            Theme.colors.errorAccentColor
                                        } else {
                                            Theme.colors.primaryTextColor
                                        },
                                        textAlign = TextAlign.Center,
                                        style = Theme.typography.regular12
                                    )
                                }
                            }
                        }
                    }

                    // Takes the width left beside the label column for the smsOut prices.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(IntrinsicSize.Min),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Because the enclosing weighted box uses IntrinsicSize.Min for its
                        // height, this column sets that height: two regular12 lines.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // smsOut is shown only in this branch, as callsIn and data are only in
                            // the first.
                            Text(
                                text = if (priceItem.smsOut.price1 == null) "-" else priceItem.smsOut.price1.upToHundredths(),
                                color = Theme.colors.primaryTextColor,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular12
                            )

                            // smsOut follows the same rule: price2 under price1 is drawn in the
                            // success color, price2 over price1 in the error color, and anything
                            // else in plain text.
                            Text(
                                text = if (priceItem.smsOut.price2 == null) "-" else priceItem.smsOut.price2.upToHundredths(),
                                color =
                                if (priceItem.smsOut.price2 != null && priceItem.smsOut.price1 != null && priceItem.smsOut.price2!! < priceItem.smsOut.price1!!) {
                                    Theme.colors.successAccentColor
                                } else if (priceItem.smsOut.price2 != null && priceItem.smsOut.price1 != null && priceItem.smsOut.price2!! > priceItem.smsOut.price1!!) {
                                    Theme.colors.errorAccentColor
                                } else {
                                    Theme.colors.primaryTextColor
                                },
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular12
                            )
                        }
                    }

                    // Same s1/s2 label column as in the first branch, so both variants end with
                    // the same trailing labels.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "s1",
                            color = Theme.colors.secondaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular10
                        )

                        Text(
                            text = "s2",
                            color = Theme.colors.secondaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular10
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the second column set with the primary row color from mockPriceItem, which is the only use
 * of the file's mock data.
 */
@Composable
fun PreviewTablePriceRow() {
    // Positional arguments: isFirstTable = false and withBackground = false.
    TablePriceRow(false, false, mockPriceItem)
}
