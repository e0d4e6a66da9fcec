/*
 * Renders one tappable contact row for the new-SMS screen from a Contact: an avatar, the display
 * name and a phone number, with a divider underneath. The avatar is the contact's photo when
 * thumbnailPath is set, otherwise a bundled placeholder picked by isDarkTheme. Taps anywhere in
 * the row are passed to the caller's onClick; the row keeps no state of its own.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.domain.model.Contact

@Composable
fun ContactItem(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
    contact: Contact,
    onClick: () -> Unit
) {
    // The clickable modifier sits on the outer Column, so the divider area also triggers onClick,
    // not just the padded content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        // minHeight 60dp keeps rows a uniform height when the content is shorter, but the row can
        // still grow taller.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 60.dp)
                .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both branches are 36dp wide, so the text column starts at the same offset whether or
            // not a photo exists. Only the loaded photo is clipped to rounded corners.
            if (contact.thumbnailPath != null) {
                AsyncImage(
                    model = contact.thumbnailPath,
                    contentDescription = "contact photo",
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
            } else {
                Image(
                    painter = painterResource(
                        if (isDarkTheme) {
                            R.drawable.ic_contact_avatar_dark
                        } else {
                            R.drawable.ic_contact_avatar_light
                        }
                    ),
                    contentDescription = "no contact photo",
                    modifier = Modifier.size(36.dp)
                )
            }
            // Horizontal gap between the avatar and the text column
            DefaultSpacer(isVertical = false)
            Column {
                Text(
                    text = contact.displayName,
                    color = Theme.colors.primaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.medium14
                )
                DefaultSpacer(modifier = Modifier.height(2.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Requires at least one phone, since first() throws on an empty collection.
                    // With the preview's linkedSetOf, this is the first number inserted.
                    Text(
                        text = contact.phones.first(),
                        color = Theme.colors.secondaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.regular12
                    )
                }
            }
        }
        // The divider is outside the padded Row, so it spans the full width instead of being
        // inset.
        HorizontalDivider(color = Theme.colors.borderColorPrimary)
    }
}

/**
 * A null thumbnailPath with a light theme exercises the light placeholder-avatar branch.
 */
@Preview
@Composable
fun PreviewContactItem() {
    ContactItem(
        isDarkTheme = false,
        contact = Contact(
            displayName = "John Doe",
            phones = linkedSetOf("1234567890"),
            thumbnailPath = null,
            lookupKey = "1234567890"
        ),
        onClick = {}
    )
}
