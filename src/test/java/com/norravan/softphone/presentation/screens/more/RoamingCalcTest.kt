/*
 * The roaming calculator is checked by the prices it shows. It opens with Hungary as the current
 * country and Russia as the destination. Picking Germany from the destination list swaps the shown
 * price, and the question-mark icon opens the description sheet.
 */
package com.norravan.softphone.presentation.screens.more

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.norravan.softphone.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The roaming price calculator. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class RoamingCalcTest : AccountTestBase() {

    /**
     * Formats with two decimals in the JVM's default locale. For example, 59.0 becomes "59.00"
     * where the decimal mark is a dot, so this matches only if the screen formats prices the same
     * way.
     */
    private fun price(value: Double) = String.format("%.2f", value)

    @Test
    fun pricesFollowTheCountriesAndTheDescriptionOpens() {
        openItem(R.string.more_screen_item_roaming_calc)
        // The calculator starts from Hungary to Russia: one operator has a price for Russia, the
        // other its general one.
        waitFor { shows("HU Mobile One") && shows("Hungary") && shows("HU Net Two") && shows(price(59.0)) }
        // 199.00 is the price that appears once Germany is picked, so it must not show before
        // then.
        assertFalse(shows(price(199.0)))

        tap("Russia")
        waitFor(R.string.roaming_bottom_sheet_out_country_list_title)
        tap("Germany")
        // The test waits until the list sheet has closed and the new price has appeared, so it
        // does not check the old screen.
        waitFor { !shows(R.string.roaming_bottom_sheet_out_country_list_title) && shows(price(199.0)) }
        assertTrue(shows("Germany"))
        assertFalse(shows(price(59.0)))

        // The icon is found by its content description, since it has no text.
        compose.onNodeWithContentDescription("question mark").performClick()
        waitFor(R.string.roaming_bottom_sheet_description_title)
        assertTrue(shows(R.string.roaming_bottom_sheet_description_title2))
    }
}
