/*
 * Renders one row of the call history list from a CallLog: an avatar, the contact name when a
 * contact is attached, the other party's number, an icon showing call type and direction next to
 * the start date, and a trailing call button. Data flows one way from callLog and isDarkTheme into
 * the layout, with no state held. The only output is the makeSipCall callback, which fires when
 * the button is tapped. The preview builds an outgoing call with a contact but no photo, so it
 * shows the named-row and placeholder-avatar branches.
 */
package com.norravan.softphone.presentation.screens.history.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.model.CallDirections
import com.norravan.softphone.domain.model.CallLog
import com.norravan.softphone.domain.model.CallTypes
import com.norravan.softphone.domain.model.Contact

/**
 * The placeholder avatar drawable is chosen by the isDarkTheme argument, not by Theme, so callers
 * must pass the flag that matches the active theme.
 */
@Composable
fun CallLogItem(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
    callLog: CallLog,
    makeSipCall: () -> Unit
) {
    // Full width lets the divider at the bottom span the whole row, while only the inner Row gets
    // horizontal padding.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This spacer and the one above the divider give the row equal vertical gaps.
        DefaultSpacer(size = SpacerSizes.TERTIARY)
        // The 68dp minimum height keeps rows without a contact name from being shorter than rows
        // that show one.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 68.dp)
                .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contact photo
            if (callLog.contact?.thumbnailPath != null) {
                // The null checks above let the compiler treat contact and thumbnailPath as
                // non-null here. Both avatar branches are 36dp, so the text column starts at the
                // same x position either way.
                AsyncImage(
                    model = callLog.contact.thumbnailPath,
                    contentDescription = "contact photo",
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
            } else {
                // Used when there is no contact or the contact has no thumbnail.
                Image(
                    painter = painterResource(
                        id = (if (isDarkTheme) R.drawable.ic_contact_avatar_dark
                        else R.drawable.ic_contact_avatar_light)
                    ),
                    contentDescription = "no contact photo",
                    modifier = Modifier.size(36.dp)
                )
            }

            // Without a size, this spacer uses DefaultSpacer's default width between the avatar
            // and the text column.
            DefaultSpacer(isVertical = false)

            // contact name, number and call info
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                // contact name
                if (callLog.contact != null) {
                    // When contact is null, this line and its spacer are skipped, and the number
                    // below takes over the medium14 headline style instead of regular12.
                    Text(
                        text = callLog.contact.displayName,
                        color = Theme.colors.primaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.medium14,
                    )

                    DefaultSpacer(size = SpacerSizes.TERTIARY)
                }

                // called/received number
                Text(
                    text = when (callLog.direction) {
                        // The exhaustive when shows the remote party: the callee for OUTGOING and
                        // the caller for INCOMING. A null formatted value renders as empty text,
                        // so the line still takes up its height.
                        CallDirections.OUTGOING -> callLog.formattedTo ?: ""
                        CallDirections.INCOMING -> callLog.formattedFrom ?: ""
                    },
                    color = Theme.colors.primaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (callLog.contact != null) Theme.typography.regular12
                    else Theme.typography.medium14
                )

                DefaultSpacer(size = SpacerSizes.TERTIARY)

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One drawable per call type is reused for both directions. INCOMING draws it
                    // at 0° and OUTGOING at 180°, so an outgoing SUCCESS call shows the SUCCESS
                    // icon turned around.
                    Icon(
                        painter = painterResource(id = callLog.callType.painterResId),
                        contentDescription = "call direction",
                        modifier = Modifier.rotate(if (callLog.direction == CallDirections.INCOMING) 0f else 180f).size(10.dp),
                        tint = when (callLog.callType) {
                            // Only MISSED uses the error accent. The when has no else branch, so
                            // any new CallTypes constant must be given a tint here before the code
                            // compiles.
                            CallTypes.MISSED -> Theme.colors.errorAccentColor
                            CallTypes.SUCCESS,
                            CallTypes.DECLINED,
                            CallTypes.ABORTED,
                            CallTypes.UNKNOWN -> Theme.colors.focusAccentColor
                        }
                    )

                    // This is a horizontal gap between the direction icon and the date.
                    DefaultSpacer(
                        size = SpacerSizes.TERTIARY,
                        isVertical = false
                    )

                    // call date
                    Text(
                        text = callLog.formattedStartDate,
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular12
                    )
                }
            }

            // call button
            IconButton(
                onClick = makeSipCall,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_call),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp),
                        tint = Theme.colors.primaryButtonColor
                    )
                }
            )
        }

        DefaultSpacer(size = SpacerSizes.TERTIARY)

        // The divider is outside the padded Row, so it runs edge to edge between list items.
        HorizontalDivider(color = Theme.colors.borderColorPrimary)
    }
}

/**
 * For the preview only. It is not used at runtime.
 */
@Preview
@Composable
fun PreviewCallLogItem() {
    // Because the sample is OUTGOING, its formattedTo value is the number shown. The non-null
    // contact with a null thumbnailPath triggers the name line and the light placeholder avatar.
    val sampleCallLog = CallLog(
        id = "call_log_id",
        direction = CallDirections.OUTGOING,
        formattedFrom = "1234567890",
        from = "+123-4567890",
        formattedTo = "0987654321",
        to = "+098-7654321",
        contact = Contact(
            lookupKey = "123456",
            displayName = "John Doe",
            phones = linkedSetOf("1234567890"),
            thumbnailPath = null
        ),
        formattedStartDate = "2022-01-01 12:00:00",
        duration = 60,
        callType = CallTypes.SUCCESS,
    )

    // The trailing empty lambda is passed as makeSipCall, and modifier keeps its default.
    CallLogItem(
        isDarkTheme = false,
        callLog = sampleCallLog,
    ) {}
}
