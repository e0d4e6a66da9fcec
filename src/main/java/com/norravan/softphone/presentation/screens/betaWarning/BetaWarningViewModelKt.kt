/*
 * Names this file's JVM class; it holds only a private log tag.
 */
@file:JvmName("BetaWarningViewModelKt")

package com.norravan.softphone.presentation.screens.betaWarning

private const val TAG = "BetaWarningViewModel"
