/*
 * Builds the body of a roaming description bottom sheet: a fixed title sits above a scrollable
 * column of paragraphs, each read by index from one string-array resource. The last paragraph
 * contains a link phrase that opens a web page when tapped. The composable reads the array once
 * per composition, builds an annotated string that styles and tags the link phrase, then lays out
 * the texts. The click handler queries that same annotated string, so the styling ranges and the
 * URL annotation must share the computed offsets.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DescriptionSheetContent(
    bottomInsetsPadding: Dp,
) {
    // The URI handler is read here, during composition, because CompositionLocals cannot be read
    // inside the click lambda, which runs outside composition.
    val uriHandler = LocalUriHandler.current
    // The array must hold at least ten entries, since indexes up to 9 are read; entry 5 is never
    // read.
    val descriptionItems = stringArrayResource(id = R.array.roaming_bottom_sheet_description)
    // Entry 9 is the only paragraph with a link, so it becomes annotated text below instead of a
    // plain Text.
    val helpText = descriptionItems[9]

    // The search phrase must appear verbatim in entry 9 for the current locale, and the offsets
    // are character indices into that string. For example, if the phrase starts at index 40, its
    // 20 characters give an end of 60, which is exclusive.
    val linkTextStartPos: Int = helpText.indexOf("статье в Базе Знаний")
    val linkTextEndPos: Int = linkTextStartPos + "статье в Базе Знаний".length

    val annotatedLinkString: AnnotatedString = buildAnnotatedString {

        append(helpText)
        // Gives the text before the link the normal text color and a 14 sp size; style ranges end
        // exclusive.
        addStyle(
            style = SpanStyle(
                color = Theme.colors.primaryTextColor,
                fontSize = 14.sp,
                fontFamily = Theme.typography.regular14.fontFamily
            ),
            start = 0,
            end = linkTextStartPos - 1
        )

        // The link range gets the accent color and an underline so it reads as tappable.
        addStyle(
            style = SpanStyle(
                color = Theme.colors.focusAccentColor,
                fontSize = 14.sp,
                fontFamily = Theme.typography.regular14.fontFamily,
                textDecoration = TextDecoration.Underline
            ),
            start = linkTextStartPos,
            end = linkTextEndPos
        )

        // The URL annotation covers the same range as the underline, so only taps on the styled
        // phrase resolve to a link.
        addUrlAnnotation(
            urlAnnotation = UrlAnnotation("https://knowledge.example/articles/roaming-subscriptions"),
            start = linkTextStartPos,
            end = linkTextEndPos
        )

    }



    // Side padding is fixed, while the bottom padding comes from the caller's inset so the last
    // lines clear the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.primaryBackgroundColor)
            .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = bottomInsetsPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Text(
                text = stringResource(id = R.string.roaming_bottom_sheet_description_title),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.medium16
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Only this inner column scrolls; the title and spacer above it stay fixed at the top
            // of the sheet.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = descriptionItems[0],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = descriptionItems[1],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = descriptionItems[2],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = descriptionItems[3],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = descriptionItems[4],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A separate string resource fills the slot between entries 4 and 6 and is styled
                // as a second heading in the accent color.
                Text(
                    text = stringResource(id = R.string.roaming_bottom_sheet_description_title2),
                    color = Theme.colors.focusAccentColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.medium16
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = descriptionItems[6],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                // This is the only 8 dp gap, which draws entries 6 and 7 closer together than the
                // other paragraphs.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = descriptionItems[7],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = descriptionItems[8],
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.regular14
                )
                Spacer(modifier = Modifier.height(16.dp))

                // onClick receives the character offset of the tap, and the handler looks up URL
                // annotations covering that offset. Taps outside the link range find none and do
                // nothing. With the phrase at 40 to 60, a tap at offset 45 opens the link, while a
                // tap at offset 10 is ignored.
                ClickableText(
                    style = Theme.typography.regular14,
                    text = annotatedLinkString,
                    onClick = { offset ->
                        annotatedLinkString.getUrlAnnotations(offset, offset).firstOrNull()
                            ?.let {
                                uriHandler.openUri(it.item.url)
                            }
                    }
                )

                // The 30 dp trailing space leaves room below the link paragraph at the end of the
                // scroll.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}

@Preview
@Composable
fun PreviewDescriptionSheetContent() {
    // The preview supplies only the inset value; the text comes from the same resources the screen
    // uses.
    DescriptionSheetContent(bottomInsetsPadding = 30.dp)
}
