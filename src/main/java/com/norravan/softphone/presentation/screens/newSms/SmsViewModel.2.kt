package com.norravan.softphone.presentation.screens.newSms

/**
 * Private top-level, so same-named TAGs in other files of this package don't clash.
 */
private const val TAG = "SmsViewModel"
