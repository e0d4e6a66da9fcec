package com.norravan.softphone.viewModel.sip

/**
 * File-private, so other files can declare their own TAG without clashing.
 */
private const val TAG = "SipViewModel"
