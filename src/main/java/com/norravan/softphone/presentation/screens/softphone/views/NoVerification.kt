/*
 * Shows the screen for an account without verification: a logo, an explanatory text, a tappable
 * support text and, when a verification service is enabled, a button that starts verification. The
 * organisation type picks between business and physical resources for the link texts and the site
 * URI. The tappable text opens the URL annotated at the tap position through the platform URI
 * handler.
 */
package com.norravan.softphone.presentation.screens.softphone.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.domain.model.OrgTypes
import com.norravan.softphone.presentation.views.EsiaOrSumsubOutlineButton
import unnamed.getAnnotateString

/**
 * onClick is handed unchanged to the verification button and is never called when both enable
 * flags are false.
 */
@Composable
fun NoVerification(
    modifier: Modifier = Modifier, types: OrgTypes? = null, isSumsubEnable: Boolean = false,
    isEsiaEnable: Boolean = false, onClick: () -> Unit, isDarkTheme: Boolean
) {
    val localUriHandler = LocalUriHandler.current

    // A null type or any type other than BUSINESS falls through to the physical array, and the
    // chosen array needs at least two items because indexes 0 and 1 are read.
    val firstLink = if (types == OrgTypes.BUSINESS) stringArrayResource(
        id = R.array.softphone_screen_no_verification_view_text_support_link_business
    )[0] else stringArrayResource(
        id = R.array.softphone_screen_no_verification_view_text_support_link_physical
    )[0]


    val secondLink = if (types == OrgTypes.BUSINESS) stringArrayResource(
        id = R.array.softphone_screen_no_verification_view_text_support_link_business
    )[1] else stringArrayResource(
        id = R.array.softphone_screen_no_verification_view_text_support_link_physical
    )[1]

    // The site URI follows the same rule as the link texts, so BUSINESS gets the business URI and
    // every other case, null included, gets the physical one.
    val siteUri = stringResource(if (types == OrgTypes.BUSINESS) R.string.mcn_business_uri else R.string.mcn_physical_uri)

    // The click handler below opens links only where this result carries URL annotations; a tap on
    // text without one does nothing.
    val annotateString = getAnnotateString(
        firstLink, secondLink, Theme.colors.tertiaryTextColor, true, true, siteUri
    )

    Column(
        modifier = modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Defaults.tertiaryScreenHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight makes this inner column take the height left in the outer column, and its
        // centred arrangement places the content in the middle of that space.
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = Defaults.primaryScreenHorizontalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                modifier = Modifier.width(140.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_screen_logo),
                contentDescription = "logo",
                tint = Theme.colors.focusAccentColor

            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.softphone_screen_no_verification_view_text),
                color = Theme.colors.primaryTextColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.regular16
            )
            Spacer(modifier = Modifier.height(24.dp))
            ClickableText(
                text = annotateString,
                style = Theme.typography.regular16.copy(textAlign = TextAlign.Center),
                // Opens the URL annotated at the tapped offset, if any
                onClick = { offset ->
                    annotateString.getUrlAnnotations(offset, offset).firstOrNull()?.let { item ->
                        localUriHandler.openUri(item.item.url)
                    }
                },
            )
            // Either flag alone is enough to show the button.
            if (isSumsubEnable || isEsiaEnable) {
                Spacer(modifier = Modifier.height(24.dp))
                EsiaOrSumsubOutlineButton(onClick = onClick)
            }
        }
    }
}


/**
 * The preview uses the business type with both flags set, so the business texts and the
 * verification button both appear.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNoVerification() {
    NoVerification(
        types = OrgTypes.BUSINESS, isSumsubEnable = true, isEsiaEnable = true,
        onClick = {}, isDarkTheme = false
    )
}
