/*
 * Lists time periods, each with a string key, a numeric id and a display string resource.
 */
package com.norravan.softphone.domain.model

import com.norravan.softphone.R

enum class Periods(val key: String, val id: Int, val stringResId: Int) {
    PER_DAY("period_key_1", 1, R.string.per_day),
    PER_MONTH("period_key_2", 2, R.string.per_month),
    PER_QUARTER("period_key_3", 3, R.string.per_quarter),
    PER_HALF_YEAR("period_key_4", 4, R.string.per_half_year),
    PER_YEAR("period_key_5", 5, R.string.per_year);

    companion object {
        /**
         * Looks up by key only, never by id: "period_key_3" gives PER_QUARTER, while an unknown
         * key gives null.
         */
        fun from(period: String): Periods? = values().find { it.key == period }
    }
}
