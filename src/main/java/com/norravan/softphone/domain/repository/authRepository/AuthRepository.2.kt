package com.norravan.softphone.domain.repository.authRepository

private const val TAG = "AuthRepository"

/**
 * Public, unlike TAG, so other files can use this value.
 */
const val INCORRECT_CONFIRM = "incorrect_confirm"
