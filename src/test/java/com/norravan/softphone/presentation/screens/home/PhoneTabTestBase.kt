/*
 * Adds Phone tab helpers on top of AccountTestBase's sign-in and polling. launchDialer waits until
 * the dial pad is usable; tests then type, tap and wait through these helpers. Activity and
 * service starts are drained from Robolectric into two lists that keep every start for the whole
 * test. setOnServer edits the backend's seed records by reflection, and finishAndHangUp lets
 * pending work end; JUnit runs it before the base class's closeApp shuts the app.
 */
package com.norravan.softphone.presentation.screens.home

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.more.AccountTestBase
import org.junit.After
import org.linphone.core.RemoteParty
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.BackendServer

/**
 * The Phone tab of the seed user Anna: contract 8001 with account 100001 (1500 RUB) and contract
 * 8004 with account 100002 (20.50 RUB, credit 100); account 100001 calls from +7 (495) 123-45-67.
 * The screen has a phone's size, so the whole dialer shows.
 */
@Config(qualifiers = "w400dp-h900dp")
abstract class PhoneTabTestBase : AccountTestBase() {

    /** The activities and services the app has asked the system to start, oldest first. */
    protected val startedActivities = mutableListOf<Intent>()
    /**
     * Kept here because the shadow hands out each start only once; a start seen by an earlier wait
     * must still be there for a later one.
     */
    protected val startedServices = mutableListOf<Intent>()

    /**
     * Lets the app finish its loading and the SIP registration after it (1.5 s) before the app is
     * closed: the app's data stores run each write in its caller's context, so a write the app
     * left on the main looper would stall the next test's sign-in, which blocks that looper.
     */
    @After
    fun finishAndHangUp() {
        // Skipped when the test never launched, since there is no screen to wait on.
        if (activity != null) {
            waitFor { !loading() }
            settle(2000)
        }
        // Ends every call the test left from the far side, so the next test starts with none.
        core.calls.forEach { RemoteParty.hangUp(it) }
    }

    /**
     * Launches the app and waits for the dialer, loaded: while the Phone tab loads, its loader
     * lies over the dial pad and swallows taps.
     */
    protected fun launchDialer(): MainActivity {
        val main = launch()
        // Needs both the call button's label and no progress indicator anywhere.
        waitFor { shows(R.string.softphone_screen_call_sip_btn_title) && !loading() }
        return main
    }

    /**
     * Any node with progress range info counts as a loader, so this stays true while any progress
     * indicator is on screen.
     */
    protected fun loading() =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .fetchSemanticsNodes().isNotEmpty()

    /** Types the number on the dial pad (digits 1 to 9 only), and waits for the dialer to show it. */
    protected fun dial(number: String) {
        // One tap per character on the key with that label; a character with no key finds no node,
        // and the tap fails.
        number.forEach { tap(it.toString()) }
        // The field must show the number exactly as typed.
        waitFor(number)
    }

    /** Taps the first node that can be clicked and shows the text within its own. */
    protected fun tapContaining(text: String) =
        compose.onAllNodes(hasText(text, substring = true) and hasClickAction())[0].performClick()

    /**
     * onNode needs exactly one clickable node with this description; zero or several fail the
     * test.
     */
    protected fun tapDescription(description: String) =
        compose.onNode(hasContentDescription(description) and hasClickAction()).performClick()

    /** The price line the dialer shows for a price per minute, in the app's number format. */
    protected fun price(perMinute: Double) = String.format("SIP - %.2f", perMinute)

    /** Waits for the app to start an activity that matches, and returns its intent. */
    protected fun waitForActivity(matches: (Intent) -> Boolean): Intent {
        val shadow = shadowOf(context as Application)
        waitFor {
            // Drains the shadow's queue into startedActivities on each poll, so the match checks
            // every start so far.
            generateSequence { shadow.nextStartedActivity }.forEach { startedActivities += it }
            startedActivities.any(matches)
        }
        // Returns the oldest match, which may be one recorded before this call.
        return startedActivities.first(matches)
    }

    /**
     * Works like waitForActivity for services, matching on the component's class name.
     */
    protected fun waitForService(name: Class<*>) {
        val shadow = shadowOf(context as Application)
        waitFor {
            generateSequence { shadow.nextStartedService }.forEach { startedServices += it }
            startedServices.any { it.component?.className == name.name }
        }
    }

    /**
     * Sets a field of one record of the backend stand-in's data (a list of the seed, such as
     * "accounts" or "devices"), for a state no request of the app can make.
     */
    protected fun setOnServer(list: String, key: String, value: String, field: String, newValue: Any) {
        // Reflection reaches the server's private state object; the write below holds that
        // object's monitor.
        val state = BackendServer::class.java.getDeclaredField("state").apply { isAccessible = true }.get(app.server)
        @Suppress("UNCHECKED_CAST")
        val records = state.javaClass.getDeclaredField(list).apply { isAccessible = true }.get(state) as List<JsonObject>
        // Takes the first record whose key field, read as a string, equals value, and sets the
        // field to newValue converted to JSON; with no matching record, first() throws.
        synchronized(state) { records.first { it.get(key).asString == value }.add(field, Gson().toJsonTree(newValue)) }
    }

    /**
     * Seed values the phone tests compare against; NUMBER is what tests type, and NUMBER_FORMATTED
     * is how the dialer shows it after a redial.
     */
    companion object {
        const val ANNA_OUTGOING_NUMBER = "+7 (495) 123-45-67"
        const val NUMBER = "79161234567"
        const val NUMBER_FORMATTED = "+7 (916) 123-45-67"
        const val ANNA_SECOND_ACCOUNT_NUMBER = "+7 (958) 555-01-01"
    }
}
