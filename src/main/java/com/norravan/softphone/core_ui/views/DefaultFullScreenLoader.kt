/*
 * Shows a full-screen overlay with a centered spinner while isVisible is true, and draws nothing
 * otherwise. The overlay is drawn at zIndex 99 and consumes taps, double taps and long presses.
 * The background and spinner colors come from the theme, chosen by withTransparency and the SDK
 * level.
 */
package com.norravan.softphone.core_ui.views

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun DefaultFullScreenLoader(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    withTransparency: Boolean = false,
) {
    if (isVisible) {
        // With withTransparency set, SDK levels above 30 get a fully clear background, while level
        // 30 and below get the theme backdrop color instead.
        val backgroundColor = if (withTransparency && Build.VERSION.SDK_INT > 30 ){
            Color.Transparent
        } else if (withTransparency){
            Theme.colors.backDropColor
        } else {
            Theme.colors.primaryBackgroundColor
        }
        // The caller's modifier comes first in the chain, so fillMaxSize, background and tap
        // handling are added after it.
        Box(
            modifier = modifier.fillMaxSize()
                .background(backgroundColor)
                // Swallows taps so the content underneath the loader can't be interacted with
                .pointerInput(Unit) {
                    detectTapGestures(
                        onDoubleTap = {},
                        onLongPress = {},
                        onTap = {}
                    )
                }
                .zIndex(99f),
            contentAlignment = Alignment.Center,
        ) {
            // This follows the background choice: the tertiary icon color is used only on the
            // backdrop path, for example withTransparency true on SDK 30.
            val indicatorColor = if (withTransparency && Build.VERSION.SDK_INT > 30 ) {
                Theme.colors.circularProgressIndicatorColor
            } else if (withTransparency){
                Theme.colors.tertiaryIconColor
            } else {
                Theme.colors.circularProgressIndicatorColor
            }

            CircularProgressIndicator(
                color = indicatorColor
            )
        }
    }
}
