/*
 * Lists the beauty levels that numbers can be filtered by. Each level pairs the beautyId sent to
 * the shop API as beautyLvl with a title string, an icon drawable and a tint color.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.norravan.softphone.R

enum class Beauties (
    val beautyId: Int,
    @StringRes val titleResId: Int,
    @DrawableRes val painterResId: Int,
    val color: Color,
) {
    /**
     * Declaration order differs from id order. The ids run STANDARD 0, PLATINUM 1, GOLD 2, SILVER
     * 3, BRONZE 4, so ordinal and beautyId are not interchangeable.
     */
    STANDARD(
        0,
        R.string.showcase_view_beauty_bottom_sheet_standard,
        R.drawable.ic_showcase_beauty_levels,
        Color(0xFF4483C1),
    ),
    BRONZE(
        4,
        R.string.showcase_view_beauty_bottom_sheet_bronze,
        R.drawable.ic_showcase_beauty_levels,
        Color(0xFFE07919),
    ),
    SILVER(
        3,
        R.string.showcase_view_beauty_bottom_sheet_silver,
        R.drawable.ic_showcase_beauty_levels,
        Color(0xFFC4C4C4),
    ),
    GOLD(
        2,
        R.string.showcase_view_beauty_bottom_sheet_gold,
        R.drawable.ic_showcase_beauty_levels,
        Color(0xFFFFD80A),
    ),
    /**
     * PLATINUM alone uses its own drawable and Color.Unspecified instead of a set tint.
     */
    PLATINUM(
        1,
        R.string.showcase_view_beauty_bottom_sheet_platinum,
        R.drawable.ic_showcase_beauty_platinum,
        Color.Unspecified,
    )
}
