/*
 * Nullable start and end bounds, used as epoch milliseconds by SmsFetchRanges.
 */
package com.norravan.softphone.presentation.screens.newSms

data class Range(
    val start: Long?,
    val end: Long?
)
