/*
 * Renders the body of a bottom sheet that describes one tariff: a header with its name and an
 * optional sale label, the price with its currency and period, then a divider followed by one
 * label/value row for each entry in the tariff's field list. Each value is formatted by
 * getValueByType using the tariff's own currency symbol and period. The caller supplies the tariff
 * and a bottom padding, and the preview builds a sample tariff with no fields.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.model.Periods
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff
import com.norravan.softphone.utils.getValueByType

@Composable
fun TariffDetailsBottomSheetContent(
    modifier: Modifier = Modifier,
    tariff: Tariff,
    bottomPadding: Dp,
) {
    // The bottom padding comes before the background in the modifier chain, so the theme
    // background is painted only above that padded strip and the strip itself stays unpainted.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding)
            .background(Theme.colors.primaryBackgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier.padding(horizontal = 32.dp, vertical = 16.dp)
        ) {
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // As the only weighted child of the row, this column takes all the width the row
                // has left, so a long tariff name wraps inside it.
                Column(
                    Modifier.weight(0.7f)
                ) {

                    Text(
                        text = tariff.name,
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium20
                    )
                    // The sale label is composed only when isSale is true; otherwise the name
                    // stands alone and no space is reserved for the label.
                    if (tariff.isSale) {
                        Text(
                            text = stringResource(R.string.showcase_view_tariff_card_sale),
                            color = Theme.colors.errorAccentColor,
                            style = Theme.typography.medium12
                        )
                    }
                }

            }

            DefaultSpacer()

            Column {
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = tariff.price,
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium20
                    )

                    DefaultSpacer(
                        isVertical = false,
                        size = SpacerSizes.TERTIARY
                    )

                    // The unit text joins the currency symbol and the localized period name with a
                    // slash, e.g. "BYN/" followed by the string for PER_DAY, so tariff.period must
                    // map to a valid string resource.
                    Text(
                        text = "${tariff.currencySymbol}/${stringResource(tariff.period.stringResId)}",
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium12
                    )
                }
                Text(
                    text = stringResource(R.string.showcase_view_tariff_card_subscription_fee),
                    color = Theme.colors.primaryTextColor,
                    style = Theme.typography.medium12
                )
            }

            // The divider has PRIMARY spacing above it and TERTIARY spacing below it, separating
            // the price block from the field rows.
            DefaultSpacer(
                size = SpacerSizes.PRIMARY
            )
            HorizontalDivider(
                color = Theme.colors.borderColorPrimary
            )
            DefaultSpacer(
                size = SpacerSizes.TERTIARY
            )

            // One row is built per field, in list order; an empty list renders nothing below the
            // divider. The label and value texts split the row by weight 0.65 to 0.35, so a
            // 300dp-wide row gives about 195dp to the label and 105dp to the end-aligned value.
            tariff.fields.forEach { field ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = field.label,
                        modifier = Modifier.weight(0.65f),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular14
                    )
                    // The raw value and its type are passed together with the tariff's currency
                    // and period, so the displayed text depends on both the field and the tariff
                    // it belongs to.
                    Text(
                        text = getValueByType(
                            o = field.value,
                            type = field.type,
                            currencySymbol = tariff.currencySymbol,
                            period = tariff.period
                        ),
                        modifier = Modifier.weight(0.35f),
                        color = Theme.colors.primaryTextColor,
                        textAlign = TextAlign.End,
                        style = Theme.typography.medium18
                    )
                }
            }


        }
    }
}

/**
 * The sample tariff has an empty field list, so the preview shows only the header, the price block
 * and the divider, with 30dp of bottom padding.
 */
@Preview
@Composable
fun PreviewTariffDetailsBottomSheetContent() {
    TariffDetailsBottomSheetContent(
        tariff = Tariff(
            id = 1,
            name = "Тариф",
            currencySymbol = "BYN",
            isSale = false,
            period = Periods.PER_DAY,
            price = "100",
            fields = listOf(),
            periodId = 1,
            periodPriceSetup = 100
        ),
        bottomPadding = 30.dp
    )
}
