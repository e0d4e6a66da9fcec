/*
 * Exercises the support-request screen on the Help page against the test server's support
 * endpoints. Tests act through the UI and read the server's side back with call() and Gson. Some
 * tests also change the server directly, to play another client, before checking how the app
 * reacts. A request's row must be expanded before its status buttons show.
 */
package com.norravan.softphone.presentation.screens.more.screens

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.google.gson.JsonParser
import com.norravan.softphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Support requests from the Help page of the More tab. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest : SettingsTestBase() {

    /**
     * The seeded requests include the one waited for here; its appearance means the list has
     * loaded.
     */
    private fun openSupport() {
        openItem(R.string.more_screen_tab_row_help, R.string.more_screen_item_support)
        waitFor { shows("SUP-101") }
    }

    /** The status of one of the signed-in user's requests, as the stand-in keeps it. */
    private fun serverStatus(ticket: String): String =
        JsonParser.parseString(call("GET", "base/api/protected/api/support/jira/issues")).asJsonObject
            .getAsJsonArray("result").map { it.asJsonObject }
            .first { it.get("id").asString == ticket }
            .getAsJsonObject("status").get("name").asString

    /**
     * Tapping a request's id expands its row to reveal its action buttons; the settle covers the
     * expansion.
     */
    private fun expand(ticket: String) {
        tap(ticket)
        settle(500)
    }

    /** The list shows the user's requests, and pulling it down loads one made elsewhere. */
    @Test
    fun theListShowsTheRequestsAndPullingDownRefreshesIt() {
        openSupport()
        // The list shows each request with its summary, for example "No incoming calls", while the
        // request created later is still absent.
        assertTrue(shows("SUP-102"))
        assertTrue(shows("No incoming calls"))
        assertFalse(shows("Made on the website"))

        // Created straight on the server, as if from the website. Swiping down on the scrollable
        // list triggers the pull-to-refresh that must load it.
        call("POST", "base/api/protected/api/support/jira/issue", """{"summary":"Made on the website","description":"x"}""")
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitFor { shows("Made on the website") }
    }

    /** A request waiting for the customer is marked solved, and can no longer be reopened. */
    @Test
    fun problemSolvedClosesTheRequest() {
        openSupport()
        expand("SUP-101")
        tap(R.string.support_screen_problem_solved_button)
        // Both conditions are needed: the server status must change and the screen must replace
        // the buttons with the reopen label.
        waitFor { serverStatus("SUP-101") == "Closed" && shows(R.string.support_screen_click_to_reopen) }
        // A closed request keeps its reopen label but offers no working action.
        clickable(text(R.string.support_screen_click_to_reopen)).assertIsNotEnabled()
    }

    /** A request waiting for the customer is sent back to support. */
    @Test
    fun reopenSendsTheRequestBackToSupport() {
        openSupport()
        expand("SUP-101")
        tap(R.string.support_screen_back_to_work_button)
        // The solved button disappearing shows the screen reflects the new status without a
        // refresh.
        waitFor { serverStatus("SUP-101") == "Waiting for support" && !shows(R.string.support_screen_problem_solved_button) }
    }

    /**
     * The server refuses a status change of a request closed meanwhile (here from another client):
     * the app says the server failed and the request stays closed.
     */
    @Test
    fun aStatusChangeTheServerRefusesShowsAnErrorAndChangesNothing() {
        openSupport()
        expand("SUP-101")
        // Proves the button is still offered before the server-side change, so the later refusal
        // comes from the server, not from the UI.
        clickable(text(R.string.support_screen_back_to_work_button)).assertIsEnabled()
        // Closes the request behind the app's back; the screen still shows its old status.
        call("PATCH", "base/api/protected/api/support/jira/issue/SUP-101/status", """{"status":"Closed"}""")

        tap(R.string.support_screen_back_to_work_button)
        // The refused change surfaces only as the generic server error toast.
        waitFor { ShadowToast.getTextOfLatestToast() == text(R.string.server_error) }
        settle(500)
        assertEquals("Closed", serverStatus("SUP-101"))
    }

    /**
     * A new request is sent only with a summary and a description; sent, the screen goes back
     * to the list, which shows it.
     */
    @Test
    fun aNewRequestNeedsASummaryAndLandsInTheList() {
        openSupport()
        // Several nodes may carry the add-issue description; the first is the button that opens
        // the new-request form.
        compose.onAllNodesWithContentDescription(text(R.string.add_issue_description))[0].performClick()
        settle(800)
        val send = clickable(text(R.string.action_send_button_name))
        // With both fields empty, send is disabled.
        send.assertIsNotEnabled()

        // The first text field is the summary and the second the description; filling only the
        // description keeps send disabled.
        val inputs = compose.onAllNodes(hasSetTextAction())
        inputs[1].performTextInput("The app rings twice")
        settle(200)
        send.assertIsNotEnabled()

        inputs[0].performTextInput("Double ring")
        settle(200)
        send.assertIsEnabled()
        send.performClick()
        // Sending returns to the list, which shows the earlier request next to the new summary.
        waitFor { shows("SUP-101") && shows("Double ring") }
        // The new request is created on the server with the support-waiting status.
        assertEquals("Waiting for support", serverStatus("SUP-104"))
    }
}
