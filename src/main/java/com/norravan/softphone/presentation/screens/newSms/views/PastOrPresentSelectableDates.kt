/*
 * Lets a Material 3 date picker select only dates and years up to now, checking the device clock
 * again on every call.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.material3.SelectableDates
import java.time.LocalDate

object PastOrPresentSelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return utcTimeMillis <= System.currentTimeMillis()
    }

    override fun isSelectableYear(year: Int): Boolean {
        return year <= LocalDate.now().year
    }
}
