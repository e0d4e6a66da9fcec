/*
 * Draws a full-width, tappable banner for the ongoing call and sends taps back to a call screen.
 * ActiveCallRow reads a CurrentCall and shows the contact's display name when a contact is
 * attached, otherwise the raw number. It adds the number as a second line only for known contacts.
 * A tap either asks TelecomManager to show the system in-call UI or brings CallsActivity forward,
 * depending on isNativeCallingView. A coroutine started inside the small green dot flips shared
 * state every second, which pulses the circle behind the phone icon. ActiveCallRowPreview renders
 * the row with a sample contact in light and dark themes.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.norravan.softphone.CallsActivity
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.model.CurrentCall

/**
 * Keeps no state besides the pulse flag, so all call data comes from the caller on each
 * recomposition.
 */
@Composable
fun ActiveCallRow(
    currentCall: CurrentCall,
    isNativeCallingView: Boolean
) {
    val context = LocalContext.current
    // The effect in the green dot writes this pulse flag and the icon circle reads it; remember
    // keeps its value across recompositions.
    var rippleAnimating by remember { mutableStateOf(false) }
    
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.successAccentColor.copy(alpha = 0.7f))
            .height(ButtonSizes.PRIMARY.height)
            .noRippleClickable(enabled = true) {
                // isNativeCallingView chooses which screen owns the call: the system in-call UI or
                // this app's CallsActivity.
                if (isNativeCallingView) {
                    val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                    // Passing false opens the in-call screen without the dialpad.
                    telecomManager.showInCallScreen(false)
                } else {
                    val intent = Intent(context, CallsActivity::class.java).apply {
                        // REORDER_TO_FRONT brings an existing CallsActivity in the task to the
                        // front instead of stacking a new copy on top.
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                    // The intent is wrapped in an immutable PendingIntent with request code 0 and
                    // sent at once, so the launch goes through PendingIntent.send rather than
                    // startActivity.
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE).send()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Active call indicator
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        Theme.colors.onPrimaryTextColor.copy(alpha = if (rippleAnimating) 0.2f else 0.1f),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Rounded.Phone,
                    contentDescription = "Llamada en curso",
                    modifier = Modifier.size(24.dp),
                    tint = Theme.colors.onPrimaryTextColor
                )
            }

            // Call info
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Example: a call with contact John Doe shows John Doe here, and a call with no
                // contact shows the number, such as +1234567890.
                Text(
                    text = currentCall.contact?.displayName ?: currentCall.phoneNumber,
                    color = Theme.colors.onPrimaryTextColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.medium16
                )
                
                // The number line appears only under a contact name, so an unknown caller's number
                // is not shown twice.
                if (currentCall.contact != null) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = currentCall.phoneNumber,
                        color = Theme.colors.onPrimaryTextColor.copy(alpha = 0.8f),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.regular14
                    )
                }
            }

            // Active indicator
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        Color.Green,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Keyed on Unit, the effect starts once when the dot enters composition and is
                // cancelled when it leaves, so the endless loop stops with the row. Every 1000 ms
                // it flips rippleAnimating, so the icon circle's alpha goes 0.1, 0.2, 0.1 and so
                // on.
                LaunchedEffect(Unit) {
                    while (true) {
                        rippleAnimating = !rippleAnimating
                        kotlinx.coroutines.delay(1000)
                    }
                }
            }
        }
    }
}

@Composable
@PreviewLightDark
fun ActiveCallRowPreview() {
    val contact = Contact(
        lookupKey = "1",
        displayName = "John Doe",
        phones = linkedSetOf("+1234567890", "+0987654321"),
        defaultPhoneNumber = "+1234567890"
    )

    // The preview call uses the contact's default number, so both text lines render.
    val currentCall = CurrentCall(
        phoneNumber = contact.defaultPhoneNumber ?: "",
        contact = contact
    )

    ActiveCallRow(
        currentCall = currentCall,
        isNativeCallingView = false
    )
}
