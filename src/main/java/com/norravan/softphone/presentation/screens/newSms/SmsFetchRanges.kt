/*
 * Preset time windows in epoch milliseconds, each ending at roughly the moment the enum is
 * initialized and starting 1, 7 or 30 days earlier.
 */
package com.norravan.softphone.presentation.screens.newSms

import java.time.Instant
import java.time.temporal.ChronoUnit

enum class SmsFetchRanges(var range: Range?) {
    FOR_YESTERDAY(
        Range(
            Instant.now().minus(1, ChronoUnit.DAYS).toEpochMilli(),
            Instant.now().toEpochMilli()
        )
    ),
    /**
     * Instant.now() runs once at class load, so the window stays fixed afterward; for example, the
     * start is about 604,800,000 ms before the end.
     */
    FOR_A_WEEK(
        Range(
            Instant.now().minus(7, ChronoUnit.DAYS).toEpochMilli(),
            Instant.now().toEpochMilli()
        )
    ),
    FOR_THE_MONTH(
        Range(
            Instant.now().minus(30, ChronoUnit.DAYS).toEpochMilli(),
            Instant.now().toEpochMilli()
        )
    ),
    CUSTOM(null)
}
