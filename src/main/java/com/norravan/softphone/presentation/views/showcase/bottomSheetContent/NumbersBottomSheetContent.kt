/*
 * Draws the sheet for choosing a phone number: a fixed header row, then a scrollable list of
 * numbers with radio buttons, then a load-more button. It holds no state of its own. The caller
 * passes the selection, the page of numbers and the loading flag, and gets taps back through
 * onSelect and onLoadMore. While isLoading is true, a placeholder fades in, and the list and
 * button fade out. When it turns false, they swap back. The header and each row use the same
 * weights, so their three columns line up.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.extentions.nonScaledSp
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultBottomSheetColumnItem
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.core_ui.views.clickables.DefaultRadioButton
import com.norravan.softphone.domain.repository.showcaseRepository.models.Beauties
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumber
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumbers

/**
 * Recomposes from its arguments alone: selectedPhoneNumber may be null, and then no row is marked.
 * The caller must update it after onSelect fires.
 */
@Composable
fun NumbersBottomSheetContent(
    modifier: Modifier = Modifier,
    selectedPhoneNumber: PhoneNumber?,
    phoneNumbers: PhoneNumbers,
    selectedBeauty: Beauties,
    isDarkTheme: Boolean,
    isLoading: Boolean,
    isNeedMoreButton: Boolean,
    onSelect: (phoneNumber: PhoneNumber) -> Unit,
    onLoadMore: () -> Unit,
    bottomPadding: Dp
) {
    DefaultBottomSheetContent(
        modifier,
        stringResource(R.string.showcase_view_number_bottom_sheet_title),
        bottomPadding
    ) {
        // The header uses weights 0.5, 0.3 and 0.3, which add to 1.1, so the number column gets
        // about 45% of the width left after the spacer and each other column about 27%. The rows
        // below use the same split.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(40.dp)
        ) {
            // Shifts the header text right, past the radio-button column that each row starts
            // with.
            Spacer(Modifier.width(32.dp))
            Text(
                text = stringResource(R.string.showcase_view_number_bottom_sheet_header_number_title),
                modifier = modifier.weight(0.5f),
                color = Theme.colors.secondaryTextColor,
                fontSize = 12.sp.nonScaledSp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.regular12
            )
            Text(
                text = stringResource(R.string.showcase_view_number_bottom_sheet_header_beauty_title),
                modifier = modifier.weight(0.3f),
                color = Theme.colors.secondaryTextColor,
                fontSize = 12.sp.nonScaledSp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.regular12
            )
            Text(
                text = stringResource(R.string.showcase_view_number_bottom_sheet_header_cost_title),
                modifier = modifier.weight(0.3f),
                color = Theme.colors.secondaryTextColor,
                fontSize = 12.sp.nonScaledSp,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.regular12
            )
        }
        // Separates the header from the list; it stays visible in both the loading and loaded
        // states.
        HorizontalDivider(
            color = Theme.colors.borderColorPrimary
        )
        // The placeholder uses a shorter 300 ms fade than the 400 ms used by the list and button.
        // The two are driven by opposite values of isLoading, so only one set is visible once the
        // animations end.
        AnimatedVisibility(
            visible = isLoading,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            LoadingPlaceholder()
        }
        // weight(1f) gives the list the height left in the sheet, so the load-more button below
        // stays on screen however long the list is. expandVertically adds a grow effect to the
        // fade when loading ends.
        AnimatedVisibility(
            modifier = Modifier.weight(1f),
            visible = !isLoading,
            enter = fadeIn(animationSpec = tween(400)) + expandVertically(),
            exit = fadeOut(animationSpec = tween(400))
        ) {
            LazyColumn {
                // Each row is keyed by voipNumber, which keeps row identity stable when more
                // numbers are appended. Compose rejects duplicate keys, so voipNumber must be
                // unique within phoneNumbers.numbers.
                itemsIndexed(
                    items = phoneNumbers.numbers,
                    key = { _, number -> number.voipNumber }) { _, number ->
                    val isSelected = number == selectedPhoneNumber
                    // A tap on the row already marked selected is ignored, so onSelect fires only
                    // when the selection would change. isSelected compares the number and
                    // selectedPhoneNumber with ==.
                    DefaultBottomSheetColumnItem(
                        onClick = {
                            if (!isSelected) {
                                onSelect(number)
                            }
                        }
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.weight(1f)
                        ) {
                            // The radio button only shows the state and has an empty click
                            // handler. Selection happens through the row's onClick.
                            DefaultRadioButton(
                                selected = isSelected
                            ) {}
                            DefaultSpacer(isVertical = false, size = SpacerSizes.SECONDARY)
                            // Selected rows switch to the medium weight style, so the selection
                            // shows in the text as well as the radio button.
                            Text(
                                text = number.formattedPhoneNumber,
                                modifier = modifier.weight(0.5f),
                                color = Theme.colors.primaryTextColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = if (isSelected) Theme.typography.medium14 else Theme.typography.regular14
                            )
                            // Every row shows the same icon and tint, taken from selectedBeauty
                            // rather than from the number itself.
                            Icon(
                                contentDescription = "beauty icon",
                                painter = painterResource(selectedBeauty.painterResId),
                                modifier = modifier.weight(0.3f),
                                tint = selectedBeauty.color
                            )
                            // Price and currency symbol are joined with a single space, for
                            // example a price of 100 with "€" reads "100 €".
                            Text(
                                text = "${number.price} ${number.currencySymbol}",
                                modifier = modifier.weight(0.3f),
                                color = Theme.colors.primaryTextColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                textAlign = TextAlign.End,
                                style = Theme.typography.medium16
                            )
                        }
                    }
                }
            }
        }
        // The load-more area fades together with the list, so it cannot be pressed while a load is
        // running.
        AnimatedVisibility(
            visible = !isLoading,
            enter = fadeIn(animationSpec = tween(400)),
            exit = fadeOut(animationSpec = tween(400))
        ) {
            DefaultSpacer(size = SpacerSizes.SECONDARY)
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Defaults.primaryScreenHorizontalPadding)
            ) {
                // The theme flag only picks the outlined or the filled button. Both have the same
                // label and callback, and both are disabled whenever isNeedMoreButton is false.
                if (isDarkTheme) {
                    DefaultOutlineButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isNeedMoreButton,
                        onClick = onLoadMore
                    ) {
                        Text(
                            text = stringResource(R.string.showcase_view_number_bottom_sheet_load_more),
                            style = Theme.typography.medium16
                        )
                    }
                } else {
                    DefaultButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isNeedMoreButton,
                        onClick = onLoadMore
                    ) {
                        Text(
                            text = stringResource(R.string.showcase_view_number_bottom_sheet_load_more),
                            style = Theme.typography.medium16
                        )
                    }
                }
            }
        }
        // Sits outside the animated blocks, so the bottom gap stays the same during loading.
        DefaultSpacer(size = SpacerSizes.SECONDARY)
    }
}

/**
 * Renders the sheet in light and dark previews with one selected number, loading off and the
 * load-more button disabled. The button branch is fixed by isDarkTheme = false, so both previews
 * show the filled button.
 */
@PreviewLightDark
@Composable
fun PreviewNumbersBottomSheetContent() {
    val number = PhoneNumber(
        "+7 999 000 00 00",
        79990000000,
        100,
        "€"
    )
    val numbers = PhoneNumbers(
        10,
        1,
        listOf(number)
    )
    // The single number is also passed as the selection, so its row shows the selected radio
    // button and the medium text style.
    NumbersBottomSheetContent(
        selectedPhoneNumber = number,
        phoneNumbers = numbers,
        selectedBeauty = Beauties.STANDARD,
        isDarkTheme = false,
        isLoading = false,
        isNeedMoreButton = false,
        onSelect = {},
        onLoadMore = {},
        bottomPadding = 30.dp
    )
}
