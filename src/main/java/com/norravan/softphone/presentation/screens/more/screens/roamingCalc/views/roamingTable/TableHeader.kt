/*
 * Draws the header row of a roaming price table in Compose, with column titles that depend on
 * which of two table layouts is shown. The caller passes isFirstTable to choose the layout. The
 * first layout shows three columns: operator, incoming and internet. The other layout shows
 * operator, an outgoing column with three sub-labels, and SMS. Both layouts use the same
 * three-slot width split, so each slot has a fixed share of the row width, and in dark theme a
 * divider closes the header.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views.roamingTable

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * Renders the header only; it takes no data beyond the layout flag, and all texts come from string
 * resources, so the labels follow the device locale.
 */
@Composable
fun TableHeader(isFirstTable: Boolean) {
    // The outer Column stacks the coloured header row and the optional divider, so the divider
    // sits below the rounded background and not inside it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded (4dp) and the bottom ones are square, so the header can
        // sit flush on the table rows below it. The padding comes after background, so the colour
        // covers the padded area too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Theme.colors.tableHeaderBackgroundColor,
                    shape = RoundedCornerShape(
                        topStart = 4.dp,
                        topEnd = 4.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(horizontal = 15.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The three Boxes in either branch split the width in order, because a Row measures
            // each unweighted child against the space its earlier children left. With 270dp of
            // content width, the first slot gets 0.3 × 270 = 81dp, the second 0.7 × 189 ≈ 132dp,
            // and the last fills the remaining ≈ 57dp. Changing either fraction shifts every later
            // column, so the table rows must use the same split to stay aligned.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Both branches must keep three slots in the same order and with the same
                // fractions, or the two table layouts will not share column edges.
                if (isFirstTable) {
                    // The operator title is pinned to the top-start of its slot, so its textAlign
                    // has no visible effect unless the text wraps.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.3f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(R.string.roaming_calc_table_operator_title),
                            color = Theme.colors.primaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular12
                        )
                    }


                    // The middle slot in this branch holds a single title, centred both vertically
                    // and horizontally within the 0.7-of-remaining width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .align(Alignment.CenterVertically),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.roaming_calc_table_incoming_title),
                            color = Theme.colors.primaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular12
                        )
                    }

                    // fillMaxWidth() here takes whatever width the two earlier slots left, about
                    // 21% of the row.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.roaming_calc_table_internet_title),
                            color = Theme.colors.primaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular12
                        )
                    }
                } else {
                    // Same 0.3 slot as in the first branch, so the operator column lines up across
                    // both tables.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.3f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(R.string.roaming_calc_table_operator_title),
                            color = Theme.colors.primaryTextColor,
                            style = Theme.typography.regular12
                        )
                    }


                    // Vertical centring matters here because this slot is taller than its
                    // neighbours, since it stacks a title, a spacer and a sub-label strip.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .align(Alignment.CenterVertically),
                        contentAlignment = Alignment.Center
                    ) {
                        // The outgoing title sits above a 4dp gap and a tinted strip of
                        // sub-labels. The strip splits outgoing prices into three kinds of
                        // destination.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.roaming_calc_table_outcoming_title),
                                color = Theme.colors.primaryTextColor,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular12
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(4.dp)
                            )
                            // The strip is 75% of the middle slot's width and has its own
                            // background with all corners rounded, so it reads as a badge inside
                            // the header colour.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.75f)
                                    .background(
                                        Theme.colors.tableOnHeaderBackgroundColor,
                                        shape = RoundedCornerShape(4.dp)
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // SpaceAround spreads the three fixed 35dp cells evenly across the
                                // strip. If the strip is narrower than 105dp, the cells overflow
                                // instead of shrinking.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceAround,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Box(
                                        modifier = Modifier.width(35.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Each sub-label is limited to one line with an ellipsis,
                                        // so a long translation is cut off inside the 35dp cell
                                        // rather than wrapping and growing the header.
                                        Text(
                                            text = stringResource(R.string.roaming_calc_table_mobile),
                                            color = Theme.colors.primaryTextColor,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            textAlign = TextAlign.Center,
                                            style = Theme.typography.regular12
                                        )
                                    }

                                    Box(
                                        modifier = Modifier.width(35.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = stringResource(R.string.roaming_calc_table_fix),
                                            color = Theme.colors.primaryTextColor,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            textAlign = TextAlign.Center,
                                            style = Theme.typography.regular12
                                        )
                                    }


                                    Box(
                                        modifier = Modifier.width(35.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = stringResource(R.string.roaming_calc_table_premium),
                                            color = Theme.colors.primaryTextColor,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            textAlign = TextAlign.Center,
                                            style = Theme.typography.regular12
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The last slot holds the SMS title and, as in the first branch, gets the
                    // width left after the two earlier slots.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.roaming_calc_table_sms_title),
                            color = Theme.colors.primaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular12
                        )
                    }
                }
            }
        }
        // The divider is drawn only in dark theme, where it uses the table border colour. In light
        // theme nothing separates the header from what follows.
        if (isSystemInDarkTheme()) {
            HorizontalDivider(color = Theme.colors.tableBorderColor)
        }
    }
}


/**
 * The preview passes false, so it shows the outgoing/SMS layout despite its name; change the
 * argument to preview the incoming/internet layout.
 */
@Preview
@Composable
fun PreviewTableHeaderFirst() {
    TableHeader(isFirstTable = false)
}
