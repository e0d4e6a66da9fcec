/*
 * Exposes whether the on-screen keyboard is showing as Compose state. A pre-draw listener on the
 * hosting view reads the root window insets before each frame and writes the IME visibility into a
 * remembered flag, which the function returns.
 */
package com.norravan.softphone.navigation.utils

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun keyboardVisibilityAsState(): State<Boolean> {
    val view = LocalView.current
    val isImeVisible = remember { mutableStateOf(false) }
    val windowInfo = LocalWindowInfo.current

    DisposableEffect(windowInfo) {
        val listener = ViewTreeObserver.OnPreDrawListener {
            (ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true)
                .also { isImeVisible.value = it }

            // Returning true lets the pending draw go ahead, while false would cancel it.
            true
        }

        view.viewTreeObserver.addOnPreDrawListener(listener)

        // Unregistering here stops the listener writing to stale state once the composable leaves
        // or windowInfo changes.
        onDispose {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    return rememberUpdatedState(isImeVisible.value)
}
