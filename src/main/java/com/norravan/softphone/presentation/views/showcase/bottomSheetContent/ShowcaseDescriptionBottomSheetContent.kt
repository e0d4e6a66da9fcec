/*
 * Builds the body of a bottom sheet that describes the showcase screen. The body is an
 * illustration chosen by theme, followed by five text paragraphs, each read from a two-item string
 * array and passed through getAnnotateString. DefaultBottomSheetContent supplies the title and
 * bottom padding around a single column that stacks these pieces in a fixed order: spacer, image,
 * country, number type, city, beauty, number, spacer.
 */
package com.norravan.softphone.presentation.views.showcase.bottomSheetContent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.core_ui.views.DefaultSpacer

import unnamed.getAnnotateString

/**
 * isDarkTheme only decides which illustration drawable loads. The text colours come from Theme
 * either way. modifier goes to the outer sheet container, not to the inner column.
 */
@Composable
fun ShowcaseDescriptionBottomSheetContent(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
    bottomPadding: Dp,
) {
    // bottomPadding is forwarded unchanged. The title is read from a string resource on each
    // composition.
    DefaultBottomSheetContent(
        modifier = modifier,
        title = stringResource(id = R.string.showcase_view_description_bottom_sheet_title),
        bottomPadding = bottomPadding
    ) {
        // spacedBy puts 16.dp between every pair of children, spacers included. The horizontal
        // padding from Defaults applies to the image box and to all five paragraphs.
        Column(
            modifier = Modifier.padding(horizontal = Defaults.primaryScreenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With spacedBy, the gap above the image is this spacer's height plus 16.dp.
            DefaultSpacer()

            // The column aligns children to Start, so this full-width Box is what centres the
            // image.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Padding comes after width(350.dp) in the modifier chain, so it sits inside the
                // 350.dp. For example, 16.dp of padding would leave 318.dp for the drawable. Crop
                // then scales the drawable to fill that area and trims whatever overflows.
                Image(
                    painter = painterResource(
                        id = if (isDarkTheme)
                            R.drawable.im_showcase_description_dark
                        else
                            R.drawable.im_showcase_description_light
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .width(350.dp)
                        .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
                    contentScale = ContentScale.Crop
                )
            }

            // Each of these string arrays must hold at least two items: [0] is the main text and
            // [1] is the part passed as substring. A shorter array throws IndexOutOfBoundsException
            // while composing. Each array is looked up twice, once per index.
            val countryText = getAnnotateString(
                string = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_country)[0],
                substring = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_country)[1],
                fontColor = Theme.colors.primaryTextColor,
                isBold = true,
            )

            // The Text colour matches the fontColor given to getAnnotateString, so both use
            // primaryTextColor.
            Text(
                text = countryText,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14
            )

            // This paragraph follows the same pattern as the country one, reading from the
            // number-type array with both items required.
            val numberTypeText = getAnnotateString(
                string = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_number_type)[0],
                substring = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_number_type)[1],
                fontColor = Theme.colors.primaryTextColor,
                isBold = true,
            )

            Text(
                text = numberTypeText,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14
            )

            // The city paragraph reads its own array, and that array must also have at least two
            // items.
            val cityText = getAnnotateString(
                string = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_city)[0],
                substring = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_city)[1],
                fontColor = Theme.colors.primaryTextColor,
                isBold = true,
            )

            Text(
                text = cityText,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14
            )

            // The beauty paragraph uses the same call shape and the same colour, with isBold set.
            val beautyText = getAnnotateString(
                string = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_beauty)[0],
                substring = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_beauty)[1],
                fontColor = Theme.colors.primaryTextColor,
                isBold = true,
            )

            Text(
                text = beautyText,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14
            )

            // The number paragraph is the last of the five; after it comes only the closing
            // spacer.
            val numberText = getAnnotateString(
                string = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_number)[0],
                substring = stringArrayResource(id = R.array.showcase_view_description_bottom_sheet_text_number)[1],
                fontColor = Theme.colors.primaryTextColor,
                isBold = true,
            )

            Text(
                text = numberText,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14
            )
            // The trailing spacer adds its height on top of the 16.dp gap after the last
            // paragraph, before the sheet's bottomPadding.
            DefaultSpacer()
        }
    }
}

/**
 * The preview renders the light illustration with 30.dp bottom padding and the default modifier.
 */
@Preview
@Composable
fun PreviewShowcaseDescriptionBottomSheetContent() {
    ShowcaseDescriptionBottomSheetContent(
        isDarkTheme = false,
        bottomPadding = 30.dp
    )
}
