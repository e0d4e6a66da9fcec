/*
 * Shows a full-screen picker of audio device types: a title, then one clickable row per map entry,
 * where the key is the label shown and the value is the device type. The row whose type equals the
 * locally held selection carries a check mark. Tapping a row stores its type, reports it through
 * onSelect and then calls onClose, in that order. Rows appear in the map's iteration order.
 */
package com.norravan.softphone.presentation.screens.callScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import org.linphone.core.AudioDevice

@Composable
fun SelectedAudioDevice(
    selectedValue: AudioDevice.Type,
    map: Map<String, AudioDevice.Type>,
    onSelect: (type: AudioDevice.Type) -> Unit,
    onClose: () -> Unit
) {
    // remember has no key, so the initial selectedValue is kept across recompositions, and a later
    // change to the selectedValue argument does not move the check mark.
    val selectedDeviceType: MutableState<AudioDevice.Type> =
        remember { mutableStateOf(selectedValue) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.primaryBackgroundColor)
    ) {
        Column(
            Modifier
                .padding(
                    start = 16.dp,
                    top = 6.dp,
                    end = 16.dp,
                    bottom = 22.dp
                )
                .wrapContentSize()
        ) {
            Text(
                text = stringResource(R.string.title_select_device),
                modifier = Modifier.padding(bottom = 25.dp),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.medium16
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Theme.colors.borderColorPrimary
            )
            // With an empty map only the title and the top divider are drawn.
            map.entries.forEach {
                Row(
                    modifier = Modifier.clickable {
                        // The local state is updated before the callbacks, so the check mark moves
                        // even if the caller's onClose leaves the screen shown.
                        selectedDeviceType.value = it.value
                        onSelect(it.value)
                        onClose()
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the label take all leftover width, which pushes the check
                    // mark to the row's end.
                    Text(
                        text = it.key,
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 16.dp),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium14
                    )
                    // Matching is by type, not label, so two keys mapped to the same type both
                    // show a check mark.
                    if (selectedDeviceType.value == it.value) {
                        Icon(
                            painter = painterResource(R.drawable.ic_check_mark),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp),
                            tint = Color(0xFF2A7BA7)
                        )
                    }
                }
                // Each row is followed by its own divider, so the list always ends with one.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = Theme.colors.borderColorPrimary
                )
            }
        }
    }
}
