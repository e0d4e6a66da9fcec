/*
 * Stateless function object that creates a new Compose Boolean state, initially false, on every
 * call.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object AlertVisibleStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
