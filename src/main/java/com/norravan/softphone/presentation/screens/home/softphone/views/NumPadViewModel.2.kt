package com.norravan.softphone.presentation.screens.home.softphone.views

/**
 * File-private, so other files can declare their own TAG without a clash.
 */
private const val TAG = "NumPadViewModel"
