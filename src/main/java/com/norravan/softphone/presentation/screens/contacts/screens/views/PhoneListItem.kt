/*
 * Renders one phone-number row for a contact screen: a call icon, the number's type label above
 * the number itself, and a message icon at the far end. A tap on the row or on the call icon
 * reports the number through onPressPhone. A tap on the message icon reports the number and the
 * contact name through onPressMessage. A thin divider is drawn under each row.
 */
package com.norravan.softphone.presentation.screens.contacts.screens.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * The name is never displayed here; it is only forwarded as the alias argument of onPressMessage.
 */
@Composable
fun PhoneListItem(
    name: String,
    phone: String,
    type: String,
    onPressPhone: (phone: String) -> Unit,
    onPressMessage: (phone: String, alias: String) -> Unit
) {
    // The colour is read during composition so that the non-composable draw lambda below only uses
    // a captured value.
    val dividerColor = Theme.colors.borderColorPrimary

    // The whole row is clickable with the same action as the call icon, so a tap anywhere outside
    // the message icon dials the number.
    Box(modifier = Modifier.clickable {
        onPressPhone(phone)
    }) {
        // SpaceBetween pushes the call-and-details group to the start and the message icon to the
        // end of the full-width row.
        Row(
            modifier = Modifier
                .drawBehind {
                    // The stroke width is converted with the current density, so it comes out as 3
                    // px at density 3.
                    val strokeWidth = 1.dp.toPx()
                    // The drawBehind modifier comes before padding, so size.height covers the
                    // padded height and the divider sits at the row's bottom edge, below the 4 dp
                    // bottom padding.
                    val y = size.height

                    drawLine(
                        color = dividerColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = strokeWidth
                    )
                }
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left side: call button and phone details
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // This button repeats the outer row's click action, giving the phone icon its own
                // touch target.
                IconButton(onClick = { onPressPhone(phone) }) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_phone),
                        contentDescription = stringResource(id = R.string.content_description_phone),
                        modifier = Modifier.height(20.dp),
                        colorFilter = ColorFilter.tint(Theme.colors.primaryColor)
                    )
                }

                // The labels stack vertically with the type above the number.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The type label is set smaller, lighter and grey so that the number below
                    // reads as the main text.
                    Text(
                        text = type,
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight(300),
                            color = Color(0xFF828282),
                        )
                    )
                    Text(
                        text = phone,
                        style = TextStyle(
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight(500),
                            color = Theme.colors.primaryTextColor,
                        )
                    )
                }
            }

            // The displayed number and the contact name go to onPressMessage in that order.
            IconButton(onClick = { onPressMessage(phone, name) }) {
                Image(
                    painter = painterResource(id = R.drawable.ic_sms),
                    contentDescription = stringResource(id = R.string.content_description_message),
                    modifier = Modifier.height(20.dp),
                    colorFilter = ColorFilter.tint(Theme.colors.primaryColor)
                )
            }
        }
    }
}
