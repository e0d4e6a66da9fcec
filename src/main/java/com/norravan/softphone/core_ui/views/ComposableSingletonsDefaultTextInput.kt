package com.norravan.softphone.core_ui.views

import androidx.compose.runtime.Composable

// Content slots for DefaultTextInput.
internal val defaultTextInputLambda1Content: @Composable (() -> Unit) = {}

internal val defaultTextInputLambda2Content: @Composable (() -> Unit) = {}
