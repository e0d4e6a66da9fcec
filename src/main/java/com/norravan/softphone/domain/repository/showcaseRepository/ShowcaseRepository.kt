package com.norravan.softphone.domain.repository.showcaseRepository

/**
 * Log tag for this file; file-private, so other files declare their own.
 */
private const val TAG = "ShowcaseRepository"
