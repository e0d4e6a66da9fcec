/*
 * Maps the numeric number-type ids used by the shop API to enum entries with display titles.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

import androidx.annotation.StringRes
import com.norravan.softphone.R

enum class NdcTypes(
    val ndcId: Int,
    @StringRes val titleResId : Int
) {
    GEOGRAPHIC(1, R.string.showcase_view_number_type_bottom_sheet_geographic),
    MOBILE(2, R.string.showcase_view_number_type_bottom_sheet_mobile),
    NOMADIC(3, R.string.showcase_view_number_type_bottom_sheet_nomadic),
    FREEPHONE(4, R.string.showcase_view_number_type_bottom_sheet_freephone),
    UNKNOWN(0, R.string.showcase_view_number_type_bottom_sheet_unknown);

    companion object {
        /**
         * Returns null for an id that no entry has, which ShowcaseRepository replaces with
         * UNKNOWN. An id of 0 already matches UNKNOWN directly, so it never produces null.
         */
        fun from(ndcId: Int): NdcTypes? {
            return entries.find { it.ndcId == ndcId }
        }
    }
}
