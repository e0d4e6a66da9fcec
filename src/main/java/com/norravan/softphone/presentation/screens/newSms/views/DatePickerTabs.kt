/*
 * Defines the date-range tabs of a picker, each holding the string resource for its label.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.annotation.StringRes
import com.norravan.softphone.R

enum class DatePickerTabs(@StringRes val labelResourceId: Int) {
    FOR_YESTERDAY(R.string.sms_screen_all_sms_date_picker_tab_yesterday),
    FOR_A_WEEK(R.string.sms_screen_all_sms_date_picker_tab_week),
    FOR_THE_MONTH(R.string.sms_screen_all_sms_date_picker_tab_month),
    /**
     * UNSPECIFIED holds 0, which is not a valid resource id, so it cannot be passed to a string
     * lookup.
     */
    UNSPECIFIED(0);
}
