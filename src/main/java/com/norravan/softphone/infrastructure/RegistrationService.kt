package com.norravan.softphone.infrastructure

/**
 * Log tag for this file.
 */
private const val TAG = "RegistrationService"
