package com.norravan.softphone.presentation.screens.home.softphone

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "SoftphoneViewModel"
