package com.norravan.softphone.domain.repository.vpbxRepository

/**
 * Log tag for this file; private, so other files declare their own.
 */
private const val TAG = "VPBXRepository"
