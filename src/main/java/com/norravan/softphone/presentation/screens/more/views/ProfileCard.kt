/*
 * Draws a tappable profile card for the More screen. It has a header row with the full name and an
 * arrow, a line with the contragent short name, and a status row whose icon, tint and label all
 * switch on isVerified. The card keeps no state: every value comes from the parameters, and a tap
 * goes straight to onClick. A preview renders the verified case.
 */
package com.norravan.softphone.presentation.screens.more.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * Both nullable texts fall back to the same string resource, more_screen_default_short_name. So a
 * null fullName and a null contragentShortName show identical text on the two lines.
 */
@Composable
fun ProfileCard(
    isVerified: Boolean,
    contragentShortName: String?,
    fullName: String?,
    onClick: () -> Unit
) {
    // Passing onClick to the Card makes its whole surface one click target. The arrow icon has no
    // handler of its own.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Theme.colors.cardBackgroundColor
        )
    ) {
        // Top padding is 12dp against 16dp on the other sides, so the first text line sits
        // slightly closer to the card edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
        ) {
            // SpaceBetween pushes the arrow to the far right. Top alignment keeps the arrow level
            // with the first line if a long name wraps onto more lines.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null fullName shows the default short-name string rather than an empty line.
                Text(
                    text = fullName
                        ?: stringResource(R.string.more_screen_default_short_name),
                    color = Theme.colors.primaryTextColor,
                    style = Theme.typography.regular14
                )

                // The ic_arrow drawable is turned 180 degrees here. Its final on-screen direction
                // depends on how the drawable itself is drawn.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(
                            width = 16.dp,
                            height = 16.dp
                        )
                        .rotate(180f),
                    tint = Theme.colors.primaryIconColor
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = contragentShortName
                    ?: stringResource(R.string.more_screen_default_short_name),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its tint are chosen by the same flag. The label below uses the same
                // two accent colors, so icon and text always match: success colors when verified,
                // error colors otherwise.
                Icon(
                    painter = if (isVerified) {
                        painterResource(id = R.drawable.ic_success)
                    } else {
                        painterResource(id = R.drawable.ic_denied)
                    },
                    contentDescription = "verified icon",
                    modifier = Modifier.size(
                        width = 16.dp,
                        height = 16.dp
                    ),
                    tint = if (isVerified) {
                        Theme.colors.successAccentColor
                    } else {
                        Theme.colors.errorAccentColor
                    }
                )
                // Keeps an 8dp gap between the 16dp status icon and its label.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = if (isVerified) {
                        stringResource(R.string.more_screen_profile_verify_success)
                    } else {
                        stringResource(R.string.more_screen_profile_verify_denied)
                    },
                    color = if (isVerified) {
                        Theme.colors.successAccentColor
                    } else {
                        Theme.colors.errorAccentColor
                    },
                    style = Theme.typography.medium12
                )
            }
        }
    }
}

/**
 * Only the verified branch appears in this preview, since isVerified is fixed to true.
 */
@Preview
@Composable
fun PreviewProfileCard() {
    ProfileCard(
        isVerified = true,
        contragentShortName = "Иванов Иван",
        fullName = "Иванов Иван",
        onClick = {}
    )
}
