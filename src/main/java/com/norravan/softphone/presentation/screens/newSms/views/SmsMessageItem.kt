/*
 * Draws one chat bubble for an SMS in a conversation list and reduces its timestamp to hours and
 * minutes for display. SmsMessageItem reads direction, sending state and theme flag from its
 * arguments to pick alignment, colours, border and a pulsing scale. It then passes sentTime
 * through getOnlyTime, which falls back to the raw string when parsing fails. A preview at the end
 * stacks outgoing and incoming samples.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.model.SendingStates
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsDirections
import com.norravan.softphone.domain.model.SmsTypes

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun SmsMessageItem(
    modifier: Modifier = Modifier,
    sms: Sms,
    isFirst: Boolean = false,
    isDarkTheme: Boolean = false,
    onClick: () -> Unit
) {
    // Pulsing scale, applied to the bubble while the message is being sent
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // The value runs from 1.0 to 1.05 over 600 ms, then reverses, for as long as the item is
    // composed; it is read only when the message is in the SENDING state.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(600),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // Incoming messages sit at the start edge and all others at the end; isFirst only raises the
    // bottom padding from 4 dp to 8 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Defaults.secondaryScreenHorizontalPadding,
                top = 4.dp,
                end = Defaults.secondaryScreenHorizontalPadding,
                bottom = if (isFirst) 8.dp else 4.dp
            ),
        horizontalArrangement = if (sms.direction == SmsDirections.INCOMING) {
            Arrangement.Start
        } else {
            Arrangement.End
        },
        verticalAlignment = Alignment.Top
    ) {
        // Any direction other than INCOMING gets the outgoing colour, so the Row alignment and the
        // colour always agree.
        val backgroundColor = if (sms.direction == SmsDirections.INCOMING) Theme.colors.primaryBackgroundColor
        else Theme.colors.outgoingMessageBoxColor
        val shape = RoundedCornerShape(Defaults.primaryShape)

        // Borders exist only in dark theme, where a 1 dp stroke in a direction-specific colour
        // outlines the bubble; in light theme the shadow alone separates it.
        val border: BorderStroke? = if (isDarkTheme) {
            if (sms.direction == SmsDirections.INCOMING) BorderStroke(1.dp, Theme.colors.incomingMessageBorderColor)
            else BorderStroke(1.dp, Theme.colors.outgoingMessageBorderColor)
        } else {
            null
        }

        // The caller's modifier is applied to this bubble, not to the outer Row, and the bubble
        // takes 60% of the row width.
        Surface(
            modifier = modifier
                .fillMaxWidth(0.6f)
                .scale(if (sms.sendingState == SendingStates.SENDING) scale else 1f)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(Defaults.primaryShape),
                    clip = false
                )
                .defaultMinSize(
                    minHeight = ButtonSizes.SECONDARY.height
                )
                .pointerInput(Unit) {
                    // A tap anywhere on the bubble calls onClick; the Text children have no click
                    // handling of their own.
                    detectTapGestures(
                        onTap = {
                            onClick.invoke()
                        }
                    )
                },
            shape = shape,
            color = backgroundColor,
            border = border
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = sms.message,
                    color = Theme.colors.primaryTextColor,
                    style = Theme.typography.regular14,
                    modifier = Modifier.padding(
                        top = 8.dp,
                        start = 8.dp,
                        end = 8.dp
                    )
                )
                // Shows only the clock part of sentTime when it parses, otherwise the stored text
                // unchanged.
                Text(
                    text = getOnlyTime(sms.sentTime),
                    color = Theme.colors.secondaryTextColor,
                    style = Theme.typography.regular12,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 4.dp,
                            end = 6.dp,
                            bottom = 6.dp
                        )
                )
            }
        }
    }
}

/**
 * Parses with the device locale, so month names must match that locale's short form. For example,
 * in an English locale "05 Mar 14:30" gives "14:30".
 */
private fun getOnlyTime(time: String): String {
    val format = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
    val onlyTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    // Input that does not match the pattern, such as a value without the HH:mm part, throws
    // ParseException and becomes null here.
    val date = try {
        format.parse(time)
    } catch (e: ParseException) {
        null
    }
    // On a failed parse the original string is returned, so the bubble never shows an empty time.
    return if(date != null) onlyTimeFormat.format(Date(date.time)) else time
}

/**
 * Preview with sample data only; none of the samples is in the SENDING state, so no pulse appears.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSmsMessageItem() {
    val contact = Contact(
        lookupKey = "123456",
        displayName = "John Doe",
        phones = linkedSetOf("1234567890"),
        thumbnailPath = null,
        defaultPhoneNumber = "1234567890"
    )
    // The sentTime here has no hour or minute, so getOnlyTime cannot parse it and the bubble shows
    // it as written.
    val sms = Sms(
        id = 123123,
        formattedPhoneNumber = "+123-4567890",
        srcNumber = "+123-4567890",
        dstNumber = "+098-7654321",
        message = "asdf",
        sentTime = "13 мая",
        contact = contact,
        direction = SmsDirections.OUTGOING,
        type = SmsTypes.A2P,
    )
    // Same sample as above except for the text and the INCOMING direction, to show the
    // start-aligned style.
    val sms2 = Sms(
        id = 123123,
        formattedPhoneNumber = "+123-4567890",
        srcNumber = "+123-4567890",
        dstNumber = "+098-7654321",
        message = "asdajkshdkjahskjdhjk",
        sentTime = "13 мая",
        contact = contact,
        direction = SmsDirections.INCOMING,
        type = SmsTypes.A2P,
    )
    // Outgoing, incoming, outgoing, separated by spacers, so both alignments are visible in one
    // preview.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Empty click handler; the preview has no navigation.
        SmsMessageItem (sms = sms) {

        }
        DefaultSpacer()
        SmsMessageItem (sms = sms2) {

        }
        DefaultSpacer()
        SmsMessageItem (sms = sms) {

        }
    }
}
