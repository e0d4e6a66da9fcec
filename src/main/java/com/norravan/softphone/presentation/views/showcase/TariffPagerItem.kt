/*
 * Lays out one tariff in a Material 3 Card: a header row with the name and an optional sale label,
 * then two rows of label and value for the subscription fee and the connection fee. Values come
 * straight from the Tariff fields with no formatting or rounding, and the labels come from string
 * resources. The tariff defaults to null, which gives the placeholder card. isDarkTheme changes
 * only the border.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff

/**
 * One tariff card of the pager: name, subscription fee and connection fee. A tap asks for the
 * tariff's details. Without a tariff the card says that none is available and ignores taps.
 */
@Composable
fun TariffPagerItem(
    isDarkTheme: Boolean,
    onClick: () -> Unit,
    tariff: Tariff? = null
) {
    // With enabled set to tariff != null, an empty card ignores onClick; disabledContainerColor is
    // given the same color so the disabled card does not look greyed out.
    Card(
        onClick = onClick,
        enabled = tariff != null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
        shape = RoundedCornerShape(Defaults.primaryShape),
        colors = CardDefaults.cardColors(
            containerColor = Theme.colors.cardBackgroundColor,
            disabledContainerColor = Theme.colors.cardBackgroundColor
        ),
        // The dark theme outlines the card, since its background is close to the screen's.
        border = if (isDarkTheme) BorderStroke(1.dp, Theme.colors.borderColorPrimary) else null
    ) {
        // The 16 dp inner padding applies to both the empty and the filled card.
        Column(modifier = Modifier.padding(16.dp)) {
            // The null check also smart-casts tariff to non-null in the else branch, and the field
            // reads below rely on that.
            if (tariff == null) {
                Text(
                    text = stringResource(R.string.showcase_view_tariff_card_empty),
                    color = Theme.colors.secondaryTextColor,
                    style = Theme.typography.regular14
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives the name the rest of the row, so a long name wraps instead
                    // of pushing the sale label out; Top alignment keeps the label level with the
                    // name's first line.
                    Text(
                        text = tariff.name,
                        modifier = Modifier.weight(1f),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium18
                    )
                    // The sale label appears only when isSale is true and takes only the width it
                    // needs.
                    if (tariff.isSale) {
                        Text(
                            text = stringResource(R.string.showcase_view_tariff_card_sale),
                            color = Theme.colors.errorAccentColor,
                            style = Theme.typography.medium12
                        )
                    }
                }
                DefaultSpacer(size = SpacerSizes.SECONDARY)
                // Label on the left and value pushed to the right edge by SpaceBetween, both
                // centred vertically.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.showcase_view_tariff_card_subscription_fee),
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular14
                    )
                    // Price, currency symbol and period text are joined: for example, price 300,
                    // symbol "$" and period text "month" give "300 $/month".
                    Text(
                        text = "${tariff.price} ${tariff.currencySymbol}/${stringResource(tariff.period.stringResId)}",
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium14
                    )
                }
                // The two fee rows share one layout; only their labels and values differ.
                DefaultSpacer(size = SpacerSizes.TERTIARY)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.showcase_view_tariff_card_connection_cost),
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular14
                    )
                    // The connection fee has no period, so periodPriceSetup 500 with symbol "$"
                    // shows as "500 $".
                    Text(
                        text = "${tariff.periodPriceSetup} ${tariff.currencySymbol}",
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium14
                    )
                }
            }
        }
    }
}
