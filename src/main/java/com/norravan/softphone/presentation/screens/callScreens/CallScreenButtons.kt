/*
 * Supplies the icons and round buttons that the call screens build their controls from. Icons take
 * their color from the caller as a tint and carry no description. The accept and decline buttons
 * fix their own colors and describe themselves with the notification action strings. Two helpers
 * only forward to composable singletons shared with the incoming call screen.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import org.linphone.core.AudioDevice

/**
 * The fixed grey keypad icon of the dialpad button.
 */
@Composable
internal fun dialpadIcon() = ComposableSingletonsIncomingCallScreen.greyDialpadIcon()

/**
 * The audio-output button shows the device the call plays on. Types without an icon of their own
 * show the earpiece.
 */
@Composable
internal fun audioDeviceIcon(tint: Color, audioDevice: AudioDevice.Type) {
    // Only Bluetooth and Speaker have drawables of their own, so a Headset type, for example, also
    // shows the telephone drawable.
    Icon(
        painter = painterResource(
            when (audioDevice) {
                AudioDevice.Type.Bluetooth -> R.drawable.bluetooth
                AudioDevice.Type.Speaker -> R.drawable.speaker
                else -> R.drawable.telephone
            }
        ),
        contentDescription = null,
        tint = tint
    )
}

/**
 * The label under the button names the action, so the icon has no description.
 */
@Composable
internal fun muteIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.microphone),
        contentDescription = null,
        tint = tint
    )
}

@Composable
internal fun pauseIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.pause),
        contentDescription = null,
        tint = tint
    )
}

/**
 * The content of the end-call button: the icon and its label, 8.dp apart.
 */
@Composable
internal fun RowScope.endCallIcon() = ComposableSingletonsIncomingCallScreen.endCallIconAndLabel(this)

/**
 * A green round accept button with a check mark.
 */
@Composable
fun CheckCircleButton(elevation: Int, onClick: () -> Unit = {}) {
    // elevation is read as dp, so 4 gives a 4.dp shadow; the decline button below always has none.
    Button(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        elevation = ButtonDefaults.elevation(elevation.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF47A992))
    ) {
        // This icon has a description because the button shows no label of its own.
        Icon(
            painter = painterResource(R.drawable.ic_check_mark),
            contentDescription = stringResource(R.string.notification_action_accept),
            tint = Color.White
        )
    }
}

/**
 * A red round decline button.
 */
@Composable
fun RedCircleButton(onClick: () -> Unit = {}) {
    // The same 64.dp circle as the accept button, so the two match in size when placed side by
    // side.
    Button(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFEB5757))
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_call_end),
            contentDescription = stringResource(R.string.notification_action_decline),
            tint = Color.White
        )
    }
}
