package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import org.linphone.core.AudioDevice

/**
 * The fixed grey keypad icon of the dialpad button.
 */
@Composable
internal fun dialpadIcon() {
    Icon(
        painter = painterResource(R.drawable.dialpad),
        contentDescription = "dialpad",
        tint = Color(0xFF828282)
    )
}

/**
 * The audio-output button shows the device the call plays on. Types without an icon of their own
 * show the earpiece.
 */
@Composable
internal fun dialpadToggleIcon(tint: Color, audioDevice: AudioDevice.Type) {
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
internal fun endCallIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_call_end),
        contentDescription = null,
        tint = Color.White
    )
    Spacer(
        modifier = Modifier.width(8.dp)
    )
    Text(
        text = stringResource(R.string.call_end),
        color = Theme.colors.onPrimaryTextColor,
        style = Theme.typography.medium14
    )
}

/**
 * A green round accept button with a check mark.
 */
@Composable
fun CheckCircleButton(elevation: Int, onClick: () -> Unit = {}) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        elevation = ButtonDefaults.elevation(elevation.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF47A992))
    ) {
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
