/*
 * Renders one row of an SMS conversation list in Compose: an avatar, a title line, and a one-line
 * message preview beside its sent time, with a divider underneath. The row shows the contact's
 * thumbnail if there is one, or else a placeholder picked by the isDarkTheme flag. The title is
 * the contact's name if there is a contact, or else the formatted phone number. Tapping anywhere
 * on the row calls the caller's onClick. Two previews draw the row with sample data in light and
 * dark modes.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsDirections
import com.norravan.softphone.domain.model.SmsTypes

/**
 * Lays out one conversation row from a single Sms; it keeps no state, so what it shows depends
 * only on sms and isDarkTheme.
 */
@Composable
fun SmsConversationItem(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
    sms: Sms,
    onClick: () -> Unit,
) {
    // The click handler sits on the full-width outer Column, so both the padded content and the
    // divider respond to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 60dp minimum height keeps rows the same height even when the avatar and text would
        // take less space; the horizontal padding applies only to this Row, not to the divider
        // below.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 60.dp)
                .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The safe call turns a missing contact into null, so both "no contact" and "contact
            // without a thumbnail" fall through to the placeholder.
            if (sms.contact?.thumbnailPath != null) {
                AsyncImage(
                    model = sms.contact.thumbnailPath,
                    contentDescription = "contact photo",
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(8.dp)),
                )
            } else {
                // The placeholder comes from isDarkTheme as passed in, not from the system theme.
                Image(
                    painter = painterResource(
                        id = if (isDarkTheme)
                            R.drawable.ic_contact_avatar_dark
                        else R.drawable.ic_contact_avatar_light,
                    ),
                    contentDescription = "no contact photo",
                    modifier = Modifier.size(36.dp),
                )
            }
            DefaultSpacer(isVertical = false)
            // weight(1f) gives this column all the width left after the 36dp avatar and spacer, so
            // long names and messages end in an ellipsis instead of squeezing the avatar.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A contact's displayName wins over the number; without a contact, a null
                // formattedPhoneNumber becomes an empty string, so the title line stays in the
                // layout.
                if (sms.contact != null){
                    Text(
                        text = sms.contact.displayName,
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium14,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }else{
                    Text(
                        text = sms.formattedPhoneNumber?: "",
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium14,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                DefaultSpacer(
                    modifier = Modifier.height(2.dp)
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the message carries weight(1f) in this Row, so the sent time is
                    // measured first at its full width and the message shrinks and truncates in
                    // the space left.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = sms.message,
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular12,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    DefaultSpacer(isVertical = false)
                    Text(
                        text = sms.sentTime,
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular12,
                        textAlign = TextAlign.Right
                    )
                }
            }
        }
        // The divider is a child of the outer Column, not the padded Row, so it runs the full
        // width of the item.
        HorizontalDivider(
            color = Theme.colors.borderColorPrimary,
        )
    }
}


/**
 * The second preview sets a dark background and night uiMode to show the dark colour scheme.
 */
@Preview(apiLevel = 31, locale = "en", showBackground = true)
@Preview(apiLevel = 31, locale = "en", showBackground = true, backgroundColor = 0xFF121217, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun PreviewSmsConversationItem() {
    // thumbnailPath is null, so the previews show the placeholder avatar branch rather than
    // AsyncImage.
    val contact = Contact(
        lookupKey = "123456",
        displayName = "John Doe",
        phones = linkedSetOf("1234567890"),
        thumbnailPath = null,
        defaultPhoneNumber = "1234567890"
    )
    val a2p = SmsTypes.A2P
    val outgoing = SmsDirections.OUTGOING
    // isDarkTheme is fixed to false, so both previews draw the light placeholder, and the non-null
    // contact makes the title read "John Doe" rather than the formatted number.
    SmsConversationItem(
        isDarkTheme = false,
        sms = Sms(
            id = 123123,
            srcNumber = "+123-4567890",
            dstNumber = "+123-4567890",
            formattedPhoneNumber = "+098-7654321",
            message = "asdajkshdkjahskjdhjk",
            sentTime = "13 мая",
            contact = contact,
            type = a2p,
            direction = outgoing
        ),
        onClick = {}
    )
}
