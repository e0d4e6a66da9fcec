package com.norravan.softphone.viewModel.user

/**
 * Log tag; private, so visible only within this file.
 */
private const val TAG = "UserViewModel"
