/*
 * Checks the History tab: ended calls listed with a contact name or a number, calling back from a
 * row, and switching the number whose calls are shown. endedCalls first waits until the SIP core's
 * default account matches the number the Phone tab shows. It then rings the core from two numbers
 * and hangs up each one while it rings. callButtonBeside picks a row's call button by vertical
 * distance, since every row has the same button.
 */
package com.norravan.softphone.presentation.screens.history

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.norravan.softphone.R
import com.norravan.softphone.core.Utils
import com.norravan.softphone.presentation.screens.contacts.SignedInTestBase
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.RemoteParty
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest : SignedInTestBase() {
    /**
     * The number of the caller who is not in the contacts, in the form the screen prints it.
     */
    private val stranger = Utils.formatPhoneNumber("+79035556677")

    /**
     * Two calls come in and end on the signed-in phone: one from Ivan, one not. They come in once
     * the SIP core's default account is the one the Phone tab shows as current, as the app sets
     * it after registering.
     */
    private fun endedCalls() {
        waitFor {
            val name = core.defaultAccount?.params?.identityAddress?.username
            val number = standIn { list("devices").firstOrNull { it["name"].asString == name }?.get("outboundDid")?.asString }
            // The wait ends only once that number is also on screen, so the calls come in on the
            // account the tab shows.
            number != null && shows(Utils.formatPhoneNumber(number), substring = true)
        }
        listOf("+79161112233", "+79035556677").forEach { number ->
            val call = RemoteParty.ringIn(core, number)
            // Allows 300 ms between ringing and hanging up, and again afterwards, so the app
            // registers each call before the next begins.
            settle(300)
            RemoteParty.hangUp(call)
            settle(300)
        }
    }

    /** The call button on the row of the call with the given text: the one nearest to it. */
    private fun callButtonBeside(text: String): SemanticsNodeInteraction {
        // The vertical centre of the text, in root coordinates.
        val middle = compose.onNode(hasText(text)).fetchSemanticsNode().boundsInRoot.center.y
        val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text)))
        // Among the clickable siblings of the text, the one whose centre is vertically closest
        // wins. For text at y 400 with buttons at 395 and 480, the first is chosen.
        val row = buttons.fetchSemanticsNodes().withIndex()
            .minBy { (_, button) -> kotlin.math.abs(button.boundsInRoot.center.y - middle) }.index
        return buttons[row]
    }

    /**
     * The ended calls of the current number, Ivan's under his name (matched by the number's
     * digits, whatever its spelling in the contacts), the other by its number.
     */
    @Test
    fun showsTheEndedCallsWithContactNames() {
        // The spelling with brackets differs from the caller +79161112233, yet the name must still
        // show, so rows are matched by digits.
        contact("ivan-key", "Ivan Sokolov", "+7 (916) 111-22-33")
        launchOnNumber()
        endedCalls()
        openTab(R.string.bottom_nav_bar_history)
        waitFor { shows("Ivan Sokolov") && shows(stranger) }
        assertFalse(shows(context.getString(R.string.history_no_call_logs_title)))
    }

    /** The call button of a call in the history calls that number back. */
    @Test
    fun callsBackFromTheHistory() {
        launchOnNumber()
        endedCalls()
        openTab(R.string.bottom_nav_bar_history)
        waitFor { shows(stranger) }
        callButtonBeside(stranger).performClick()
        // Keeps digits only, so a plus sign or separators in the dialled username do not matter.
        waitFor { core.calls.any { it.remoteAddress.username.filter(Char::isDigit) == "79035556677" } }
    }

    /**
     * With a second number on the account, the header switches the number whose calls are
     * shown: the calls came in on the current one, the other has had none.
     */
    @Test
    fun switchesTheNumber() {
        val office = "74951234567"
        val second = "74957654321"
        // Adds a second device copied from a seed device with a new name and number, which gives
        // the account two numbers.
        standIn {
            copy("devices", { it["name"].asString == "anna_mob" }) {
                addProperty("name", "anna_mob2")
                addProperty("outboundDid", second)
            }
        }
        // Either number may end up current, so the launch waits for either one.
        launchOnNumber(office, second)
        endedCalls()
        openTab(R.string.bottom_nav_bar_history)
        waitFor { shows(stranger) }
        // The header shows which number is current, and the other one is then picked in the
        // chooser.
        val current = if (shows(Utils.formatPhoneNumber(office))) office else second
        val other = Utils.formatPhoneNumber(if (current == office) second else office)

        compose.onNode(hasContentDescription("sip accounts selector")).performClick()
        waitForScreen { shows(context.getString(R.string.select_number_title)) }
        tap(other)
        // The other number has had no calls, so the empty-history title shows and the stranger's
        // call is no longer listed.
        waitFor { shows(context.getString(R.string.history_no_call_logs_title)) }
        assertFalse(shows(stranger))
    }
}
