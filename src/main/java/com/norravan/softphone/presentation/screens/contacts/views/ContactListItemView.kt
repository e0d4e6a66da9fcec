/*
 * Renders one contact-list row in Compose: an avatar, the contact's display name and a call
 * button, with a divider line along the bottom. Tapping the row passes the contact to onPress, and
 * tapping the button passes the same contact to onPressCall. The avatar slot shows the contact's
 * thumbnail loaded asynchronously, or a placeholder drawable chosen by theme when thumbnailPath is
 * null. Callers can replace the avatar through icon.
 */
package com.norravan.softphone.presentation.screens.contacts.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.domain.model.Contact

/**
 * The default icon lambda can read contact and isDarkTheme because Kotlin default values may refer
 * to earlier parameters. Both avatar branches are 36 by 36 dp, and the thumbnail's 18 dp corner
 * radius is half that side, so it is clipped to a circle.
 */
@Composable
fun ContactListItemView(
    contact: Contact,
    onPress: (Contact) -> Unit = {},
    onPressCall: (Contact) -> Unit = {},
    isDarkTheme: Boolean,
    icon: @Composable () -> Unit = {
        if (contact.thumbnailPath != null) {
            // Load thumbnail using Coil
            AsyncImage(
                model = contact.thumbnailPath,
                contentDescription = null,
                modifier = Modifier
                    .height(36.dp)
                    .width(36.dp)
                    .clip(RoundedCornerShape(18.dp))
            )
        } else {
            // Fallback to default icon
            Image(
        painterResource(if (isDarkTheme) R.drawable.person_contact_dark else R.drawable.person_contact),
                contentDescription = "image description",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .height(36.dp)
                    .width(36.dp)
            )
        }
    }
) {
    // The color is read here during composition because the drawBehind lambda runs in the draw
    // phase, where Theme cannot be read, so it captures this local instead.
    val dividerColor = Theme.colors.borderColorPrimary
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onPress(contact)
        }
    ) {
        Row(
            modifier = Modifier
                .drawBehind {
                    // Both endpoints sit at y = size.height, so the line runs along the bottom
                    // edge, 1 dp thick in pixels. Because drawBehind comes before padding in the
                    // chain, size includes the 28 dp side padding, and the divider spans the full
                    // row width.
                    drawLine(
                        color = dividerColor,
                        Offset(
                            x = 0f, y = size.height
                        ),
                        Offset(
                            x = size.width, y = size.height
                        ),
                        strokeWidth = 1.dp.toPx()
                    )
                }
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            ) {
            // weight(1f, false) lets this group shrink to the space left beside the call button,
            // so a long name is cut to one line with an ellipsis. With fill false the group does
            // not stretch, so SpaceBetween still places the button at the end.
            Row (
                modifier = Modifier.weight(1f, false),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon()
                Spacer(modifier=Modifier.width(9.dp))
                Text(
                    text = contact.displayName,
                    color = Theme.colors.primaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.regular14
                )
            }
            // The button handles its own taps, so a press here calls onPressCall only and does not
            // also trigger the row's onPress.
            IconButton(
                onClick = {
                    onPressCall(contact)
                },
                content = ContactListItemViewComposableSingletons.callIcon
            )
        }
    }
}
