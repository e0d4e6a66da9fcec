package com.norravan.softphone.presentation.screens.more.screens.redirection

/**
 * Private at top level, so only this file can use it.
 */
private const val TAG = "RedirectionViewModel"
