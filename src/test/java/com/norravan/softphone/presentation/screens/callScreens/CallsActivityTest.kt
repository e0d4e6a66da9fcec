/*
 * Runs CallsActivity under Robolectric against the test's Linphone core and checks that its
 * screens drive real call state. The behaviours covered are answering, declining, hanging up,
 * muting, holding, output choice, DTMF and the proximity lock. Each test first puts a call into
 * the core, through RemoteParty for the far side or sipCoreManager for an outgoing call. It then
 * launches the activity with the initialView and phoneNumber extras. Because the Compose clock is
 * stopped at launch, the overridden tick applies snapshot changes and moves the clock 100 ms per
 * step.
 */
package com.norravan.softphone.presentation.screens.callScreens

import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.norravan.softphone.CallsActivity
import com.norravan.softphone.R
import com.norravan.softphone.infrastructure.CallTestBase
import com.norravan.softphone.infrastructure.OwnCallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.Reason
import org.linphone.core.RemoteParty
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowPowerManager

/**
 * Robolectric's AudioManager takes only parameter strings ending in ';', which the platform does
 * not ask for; CallsActivity sets "AGC=true".
 */
@Implements(AudioManager::class)
class PlatformAudioManager : ShadowAudioManager() {
    /**
     * Accepts any string and does nothing, so the parameters the activity sets leave no trace and
     * raise no error.
     */
    @Implementation
    override fun setParameters(keyValuePairs: String) {
    }
}

/** The call screens through CallsActivity, started with the extras its callers give it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlatformAudioManager::class], qualifiers = "w400dp-h900dp")
class CallsActivityTest : CallTestBase() {
    /**
     * The empty rule hosts no content of its own; it attaches to the Compose UI of the activity
     * that ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The extras name the first screen to show and the number it displays. CALLER is used when no
     * number is given.
     */
    private fun launch(initialView: String, phoneNumber: String = CALLER): ActivityScenario<CallsActivity> {
        val intent = Intent(context, CallsActivity::class.java)
            .putExtra("initialView", initialView)
            .putExtra("phoneNumber", phoneNumber)
        // The ringing screens animate forever, so Compose is never idle on a clock that runs by itself.
        compose.mainClock.autoAdvance = false
        // The returned scenario lets tests reach the activity and move its lifecycle.
        return ActivityScenario.launch(intent)
    }

    override fun tick() {
        // Compose's applier of global snapshot changes may be bound to an earlier test's main
        // thread, so the test applies them itself.
        Snapshot.sendApplyNotifications()
        // Each step moves the stopped clock by 100 ms, so ten ticks make one second of UI time.
        compose.mainClock.advanceTimeBy(100)
    }

    private fun text(id: Int) = context.getString(id)

    /**
     * Counts matching nodes without asserting, so it can be polled and can return false.
     */
    private fun shows(text: String) =
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Requires both the text and a click action, so a non-clickable label with the same text is
     * not matched.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    private fun tapDescribed(id: Int) = compose.onNodeWithContentDescription(text(id)).performClick()

    /** The round buttons of the in-call screen, in order: keypad, audio output, mute, hold. */
    private fun tapCallButton(index: Int) {
        // Matches Button-role nodes that have no text, which leaves out the labelled end-call
        // button. The index follows tree order.
        val roundButton = SemanticsMatcher("round call button") {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text) == null
        }
        compose.onAllNodes(roundButton and hasClickAction())[index].performClick()
        // idle lets the click reach the core before the clock jumps ahead.
        idle()
        // What the button opens slides in before it takes taps.
        compose.mainClock.advanceTimeBy(1000)
    }

    /**
     * Captures the activity instance, lets pending work run, then asserts the activity is
     * finishing. This is how the tests see that ending a call closes the screen.
     */
    private fun closes(scenario: ActivityScenario<CallsActivity>) {
        lateinit var activity: CallsActivity
        scenario.onActivity { activity = it }
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun acceptOnTheIncomingCallScreenAnswersTheCall() {
        // ringIn makes the far side call the core, so the call already exists and rings before the
        // screen starts.
        val call = RemoteParty.ringIn(core, CALLER)
        launch("IncomingCallChoice").use {
            waitFor { shows(text(R.string.Incoming_call)) }
            assertTrue(shows(CALLER))

            tapDescribed(R.string.notification_action_accept)
            idle()

            // Accepting answers through the core, so the call is Connected right after idle.
            assertEquals(Call.State.Connected, call.state)
            waitFor { shows(text(R.string.call_end)) }
        }
    }

    @Test
    fun declineOnTheIncomingCallScreenRefusesTheCallAndCloses() {
        val call = RemoteParty.ringIn(core, CALLER)
        val scenario = launch("IncomingCallChoice")
        waitFor { shows(text(R.string.Incoming_call)) }

        tapDescribed(R.string.notification_action_decline)

        // Declining releases the call, and the call object started by the far side carries the
        // reason Declined.
        assertEquals(Call.State.Released, call.state)
        assertEquals(Reason.Declined, call.reason)
        closes(scenario)
    }

    @Test
    fun callerHangingUpWhileRingingClosesTheScreen() {
        val call = RemoteParty.ringIn(core, CALLER)
        val scenario = launch("IncomingCallChoice")
        waitFor { shows(text(R.string.Incoming_call)) }

        // The far side ends the call while it is still ringing. The call log records it as Missed,
        // and the screen closes on its own.
        RemoteParty.hangUp(call)

        assertEquals(Call.Status.Missed, call.callLog.status)
        closes(scenario)
    }

    @Test
    fun inCallControlsDriveTheCall() {
        val call = RemoteParty.ringIn(core, CALLER)
        // The call is answered before launch, so the activity opens straight on the in-call
        // screen.
        call.accept()
        val scenario = launch("active_call")
        waitFor { shows(text(R.string.call_end)) }

        // The screen puts the call service in the foreground for the talk.
        val service = shadowOf(context).nextStartedService
        assertEquals(OwnCallService::class.java.name, service.component?.className)
        assertTrue(service.getBooleanExtra("CALL_IN_PROGRESS", false))

        tapCallButton(2)
        assertTrue(call.microphoneMuted)

        // Hold is a toggle: the first tap pauses the call, and the second returns it to
        // StreamsRunning.
        tapCallButton(3)
        assertEquals(Call.State.Paused, call.state)
        tapCallButton(3)
        assertEquals(Call.State.StreamsRunning, call.state)

        // The output button opens a device chooser. Picking the speaker switches the call's output
        // device to the Speaker type.
        tapCallButton(1)
        waitFor { shows(text(R.string.title_select_device)) }
        compose.onNode(hasText(text(R.string.device_speaker)) and hasClickAction()).performClick()
        idle()
        assertEquals(AudioDevice.Type.Speaker, call.outputAudioDevice.type)

        tapCallButton(0)
        tap("5")
        tap("#")
        // The DTMF digits the far side received arrive in order as one string.
        assertEquals("5#", RemoteParty.receivedDtmfs(call))
        // Back closes the keypad and leaves the call on screen.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
        // Lets the keypad slide away. The call still runs afterwards, which shows that back did
        // not hang up.
        compose.mainClock.advanceTimeBy(1000)
        assertEquals(Call.State.StreamsRunning, call.state)

        tap(text(R.string.call_end))
        // Ending the call from the screen releases it, and the log records Success because the
        // call was answered.
        assertEquals(Call.State.Released, call.state)
        assertEquals(Call.Status.Success, call.callLog.status)
        closes(scenario)
    }

    @Test
    fun cancelWhileRingingEndsTheOutgoingCall() {
        // Places the outgoing call through the app's SIP manager. The core's currentCall is then
        // that call.
        sipCoreManager.makeCall(CALLER, DOMAIN)
        val call = core.currentCall!!
        val scenario = launch("OutgoingCallChoiceScreen")
        waitFor { shows(CALLER) }

        tapDescribed(R.string.notification_action_decline)

        assertEquals(Call.State.Released, call.state)
        // Cancelling before the far side answers logs the call as Aborted, not Missed.
        assertEquals(Call.Status.Aborted, call.callLog.status)
        closes(scenario)
    }

    @Test
    fun theFarSideAnsweringShowsTheActiveCall() {
        sipCoreManager.makeCall(CALLER, DOMAIN)
        val call = core.currentCall!!
        launch("OutgoingCallChoiceScreen").use {
            waitFor { shows(CALLER) }
            // The end-call label is absent until the far side answers, so its appearance marks the
            // switch to the active-call screen.
            assertFalse(shows(text(R.string.call_end)))

            RemoteParty.answer(call)

            waitFor { shows(text(R.string.call_end)) }
        }
    }

    @Test
    fun proximityLockWhileShownAndVolumeKeysAdjustTheCall() {
        RemoteParty.ringIn(core, CALLER).accept()
        launch("active_call").use { scenario ->
            waitFor { shows(text(R.string.call_end)) }
            // The latest wake lock created is taken to be the activity's proximity lock. It must
            // be held while the screen is resumed and carry a tag built from the package name.
            val wakeLock = ShadowPowerManager.getLatestWakeLock()
            assertTrue(wakeLock.isHeld)
            assertEquals("${context.packageName}:TAG_PROXIMITY_SENSOR", shadowOf(wakeLock).tag)

            scenario.onActivity {
                // onKeyDown returns true for both volume keys, meaning the activity consumes them
                // during the call.
                assertTrue(it.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
                assertTrue(it.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
            }

            // Moving back to STARTED pauses the activity, and pausing must release the proximity
            // lock.
            scenario.moveToState(Lifecycle.State.STARTED)
            assertFalse(wakeLock.isHeld)
        }
    }
}
