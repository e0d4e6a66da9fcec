/*
 * Declares a file-private log tag string for this package.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony

private const val TAG = "TelephonyViewModel"
