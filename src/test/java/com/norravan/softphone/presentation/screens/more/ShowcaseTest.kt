/*
 * Showcase purchases are checked against the server. buyTheFirstNumber agrees to the terms and
 * buys the first number offered, and the test then reads the balance and the line list back
 * through call. The first number costs 300 + 450 + 100 = 850 RUB, which takes the balance from
 * 1500 to 650. The next number also costs 850, more than the 650 left, so its buy button stays
 * disabled and a click on it changes neither the balance nor the lines.
 */
package com.norravan.softphone.presentation.screens.more

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.google.gson.JsonParser
import com.norravan.softphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A number bought in the showcase, against Anna's 1500 RUB. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ShowcaseTest : AccountTestBase() {

    /**
     * Takes the first balance in the account list, quoted or not, so "balance":"1500" and
     * "balance":1500 both give 1500.0. Parsing and printing the JSON again removes spacing, so the
     * pattern has no blanks to skip.
     */
    private fun balance() = JsonParser.parseString(call("GET", "base/api/protected/api/user/accountList")).toString()
        .let { Regex("\"balance\":\"?([0-9.]+)").find(it)!!.groupValues[1].toDouble() }

    /** The numbers of Anna's lines, as the server has them. */
    private fun dids() = call("GET", "vpbx/api/protected/phone/composite-dids?type=common")

    /**
     * The label is built with an empty argument and matched as a substring, so it finds the buy
     * button whatever sum fills the label.
     */
    private fun buyButton() = compose.onNode(hasText(text(R.string.showcase_view_buy_btn, ""), substring = true) and hasClickAction())

    /**
     * From the More tab: opens the showcase, agrees to the terms and buys the number it offers
     * first, a Moscow mobile number for 300 RUB on the tariff Mobile 500 (450 RUB a month and 100
     * to connect).
     */
    private fun buyTheFirstNumber() {
        tap(R.string.showcase_title)
        // The label showing 850.0 proves the full price has loaded before the test buys.
        waitFor { shows(text(R.string.showcase_view_buy_btn, "850.0"), substring = true) }
        assertTrue(shows("+7 958 555-02-01"))
        // The terms checkbox has to be on before the buy button is used.
        toggle(compose.onNode(isToggleable()))
        settle(300)
        buyButton().performClick()
    }

    @Test
    fun theNumberBoughtIsChargedAndOnTheAccountAndTheNextIsNotCovered() {
        launchMore()
        buyTheFirstNumber()
        waitFor(R.string.showcase_view_success_connecting_alert_title)
        assertEquals(650.0, balance(), 0.001)
        // dids() as the message prints the server's line list if the new number is missing.
        assertTrue(dids(), dids().contains("79585550201"))

        // The next number costs 850 as well, more than the 650 left.
        tap(R.string.continue_btn)
        waitFor { shows("+7 958 555-02-02") && shows(text(R.string.showcase_view_buy_btn, "850.0"), substring = true) }
        settle(1000)
        // The terms stay agreed for the next number, so a disabled button here comes from the
        // balance and not from the checkbox.
        compose.onNode(isToggleable()).assertIsOn()
        buyButton().assertIsNotEnabled()
        // The test clicks the disabled button anyway, then checks the balance and lines, so a
        // purchase that got through would be caught.
        buyButton().performClick()
        settle(1000)
        assertEquals(650.0, balance(), 0.001)
        assertFalse(dids().contains("79585550202"))
    }
}
