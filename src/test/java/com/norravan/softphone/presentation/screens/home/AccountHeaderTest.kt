/*
 * Drives the Phone tab's account header through the shared launch helpers, then checks what the
 * screen and the backend show. Each test launches the dialer after the base class's sign-in. Some
 * tests first change a seed record with setOnServer, so the server holds a state the app cannot
 * create by itself. Assertions read either the Compose semantics tree or the backend's answers
 * through call, so a test passes only when the screen and the server agree.
 */
package com.norravan.softphone.presentation.screens.home

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.norravan.softphone.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The header of the Phone tab: the account, its refresh, the account selector and the top-up. */
@RunWith(RobolectricTestRunner::class)
class AccountHeaderTest : PhoneTabTestBase() {

    /**
     * Matches a node whose semantics configuration lacks the given key; with Text it leaves only
     * nodes that carry no text, such as icon-only buttons.
     */
    private fun hasNone(property: SemanticsPropertyKey<*>) = SemanticsMatcher("has no ${property.name}") { property !in it.config }

    /**
     * The header's account line, built from the same resource the app formats, so a change of
     * wording does not break the match.
     */
    private fun account(number: String) = text(R.string.account_number_label, number)

    /** Contract 8001 gets a second usable account, so the header opens the account selector. */
    private fun launchWithAccountSelector() {
        // Runs before launchDialer so the accounts the app loads already include this enabled one,
        // giving contract 8001 a second usable account.
        setOnServer("accounts", "number", "100003", "disabled", false)
        launchDialer()
        tap(text(R.string.contract_label, "8001"))
        // Account 100002 appearing is the sign that the selector list is open; a tap before it
        // would find no row.
        waitFor(account("100002"))
    }

    @Test
    fun headerShowsTheContractAccountAndBalance() {
        launchDialer()
        // Waiting on the balance means the account data has arrived, so the contract and account
        // checks below do not race the load.
        waitFor("1500.00")
        assertTrue(shows(text(R.string.contract_label, "8001")) && shows(account("100001")))
        // A positive balance of 1500 must not offer a top-up; the next test covers the opposite
        // case.
        assertFalse(shows(text(R.string.softphone_screen_header_top_up_balance)))
    }

    /** A balance below zero, with no credit, asks for a top-up under it. */
    @Test
    fun headerAsksForATopUpBelowZero() {
        // Set before launch so the first load already sees -5.25.
        setOnServer("accounts", "number", "100001", "balance", -5.25)
        launchDialer()
        waitFor("-5.25")
        assertTrue(shows(text(R.string.softphone_screen_header_top_up_balance)))
    }

    /** The server now holds account 100002 for the session; a pull loads it and its numbers. */
    @Test
    fun pullToRefreshReloadsTheAccountAndItsNumbers() {
        launchDialer()
        // Moves the session to account 100002 on the server without the app taking part, so
        // whatever the header shows for 100002 after the swipe came from the refresh.
        call("GET", "base/api/protected/api/auth/account/100002")
        // The scrollable node with a vertical scroll range is the refresh container; the swipe
        // lasts a full second rather than being a flick.
        compose.onNode(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performTouchInput { swipeDown(durationMillis = 1000) }
        // All three must show at once: the account line, its balance of 20.50 and its number.
        waitFor { shows(account("100002")) && shows("20.50") && shows(ANNA_SECOND_ACCOUNT_NUMBER, substring = true) }
    }

    @Test
    fun selectedAccountIsSwitchedOnTheServer() {
        launchWithAccountSelector()
        tap(account("100002"))
        // The contract changes to 8004 because account 100002 belongs to that contract in the seed
        // data.
        waitFor { shows(text(R.string.contract_label, "8004")) && shows("20.50") && shows(ANNA_SECOND_ACCOUNT_NUMBER, substring = true) }
        // The server's authInfo must name 100002 too, so the switch happened there and not only on
        // the screen.
        assertTrue(call("GET", "base/api/protected/api/user/authInfo").contains("\"accountId\":100002"))
    }

    /** The account is disabled on the server while the selector is open: the switch is refused. */
    @Test
    fun accountSwitchRefusedByTheServerKeepsTheAccount() {
        launchWithAccountSelector()
        // Disabled after the selector is open, so the list still offers 100002 while the server
        // refuses the switch.
        setOnServer("accounts", "number", "100002", "disabled", true)
        tap(account("100002"))
        waitFor { ShadowToast.getTextOfLatestToast() == text(R.string.server_error) }
        // A second of settling gives any late change time to reach the screen, so the check below
        // would catch a header that switched anyway.
        settle(1000)
        assertTrue(shows(account("100001")) && shows("1500.00"))
    }

    /** The star beside an account, confirmed, makes it the user's default on the server. */
    @Test
    fun starMakesTheAccountTheDefault() {
        launchWithAccountSelector()
        val row = compose.onNode(hasText(account("100002")) and hasClickAction()).fetchSemanticsNode().boundsInRoot
        val stars = compose.onAllNodes(hasClickAction() and hasNone(SemanticsProperties.Text))
        // The star has no text, so it is found among the text-less clickable nodes as the one
        // whose vertical centre lies inside the row's bounds; for example, a star centred at y 310
        // matches a row spanning 290 to 330.
        val star = stars.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in row.top..row.bottom }
        stars[star].performClick()
        // The confirmation names the account, which shows that the tapped star belonged to the
        // 100002 row.
        waitFor(text(R.string.softphone_screen_default_account_alert_desc, "100002"))
        tap(R.string.ok_btn)
        // Polled, because the default is saved after the dialog closes; getInfo reports account_id
        // as a string.
        waitFor { call("POST", "base/api/protected/api/user/getInfo").contains("\"account_id\":\"100002\"") }
    }

    /**
     * The account's currency has two payment methods with an icon; an amount outside 10 to
     * 15000 is refused; the payment page opens, and the balance stays as the payment stays unpaid.
     */
    @Test
    fun topUpOpensThePaymentPageAndTheBalanceStays() {
        launchDialer()
        // The top-up is reached through the control whose content description is the currency
        // code.
        tapDescription("RUB")
        waitFor(R.string.payment_screen_header_title)
        val pay = compose.onNodeWithText(text(R.string.pay_btn_label))
        val amount = compose.onNode(hasSetTextAction())
        // Each method's box shows the icon drawn from the method's SVG.
        val methods = compose.onAllNodes(hasClickAction() and hasAnyChild(hasContentDescription("payment")), useUnmergedTree = true)
        // The dialer's call button must be gone, so the payment screen has replaced it, and there
        // must be exactly two methods, so both have loaded.
        waitFor { !shows(R.string.softphone_screen_call_sip_btn_title) && methods.fetchSemanticsNodes().size == 2 }
        methods[0].performClick()
        // 9 and 15001 lie just outside the range of 10 to 15000, so each must leave the pay button
        // disabled.
        for (outOfRange in listOf("9", "15001")) {
            amount.performTextReplacement(outOfRange)
            // Gives the input check two steps to run before the disabled assertion.
            settle(200)
            pay.assertIsNotEnabled()
        }
        amount.performTextReplacement("500")
        // Polled on the Disabled key until the check accepts 500 and enables the button.
        waitFor { SemanticsProperties.Disabled !in pay.fetchSemanticsNode().config }
        pay.performClick()
        waitForActivity { it.action == Intent.ACTION_VIEW && it.dataString.orEmpty().contains("/web/pay/") }
        // Uses compareTo rather than equals because BigDecimal equality depends on scale: 1500 and
        // 1500.00 compare as equal, yet equals between them is false.
        assertEquals(0, BigDecimal(1500).compareTo(app.server.balance(100001)))
    }
}
