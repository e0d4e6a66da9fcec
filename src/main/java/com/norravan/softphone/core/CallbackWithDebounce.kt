/*
 * Debounces a callback inside Compose by tying a delayed coroutine to the given keys.
 */
package com.norravan.softphone.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.delay

/**
 * Calls [callback] once [keys] have stayed unchanged for [delayMs] milliseconds. Each change of a
 * key restarts the wait, so a burst of changes leads to one call, with the latest keys. It also
 * runs once after entering composition. The callback receives the keys it was called for.
 */
@Composable
fun CallbackWithDebounce(
    delayMs: Long,
    callback: (keys: Array<out Any?>) -> Unit,
    vararg keys: Any?
) {
    // The latest lambda is called, even if the caller passed a new one after the wait began.
    val currentCallback = rememberUpdatedState(callback)
    // Spreading the keys means any change cancels the running coroutine, including its delay, and
    // starts a new one.
    LaunchedEffect(*keys) {
        delay(delayMs)
        // If the composable leaves composition during the wait, the effect is cancelled and this
        // call never happens.
        currentCallback.value(keys)
    }
}
