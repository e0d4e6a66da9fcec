/*
 * Drives OwnCallService through calls that are rung in, answered, declined, missed and placed
 * outgoing on the base class's new core, using RemoteParty.ringIn and RemoteParty.hangUp for the
 * other end. It checks the notifications, started activities, broadcasts and call states each case
 * produces. The service is created before each test and destroyed after it. Notification actions
 * are replayed by sending the PendingIntent's saved intent to the service as a start command and
 * then idling the main looper. The last test shows that with the native calling view on, the
 * service neither notifies, starts screens nor rings.
 */
package com.norravan.softphone.infrastructure

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import com.norravan.softphone.CallsActivity
import com.norravan.softphone.R
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Call
import org.linphone.core.Reason
import org.linphone.core.RemoteParty
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Calls through OwnCallService, the in-app call service. */
@RunWith(RobolectricTestRunner::class)
class OwnCallServiceTest : CallTestBase() {
    private lateinit var service: ServiceController<OwnCallService>

    @Before
    fun startService() {
        // Idling after create() lets setup posted to the main looper finish before a call arrives.
        service = Robolectric.buildService(OwnCallService::class.java).create()
        idle()
    }

    @After
    fun stopService() {
        service.destroy()
    }

    private fun incomingNotification(): Notification? =
        notifications.getNotification(OwnCallService.INCOMING_CALL_NOTIFICATION_ID)

    private fun send(pendingIntent: PendingIntent) {
        // The saved intent carries the action as the system would deliver it, here with flags 0
        // and start id 1.
        service.withIntent(savedIntent(pendingIntent)).startCommand(0, 1)
        idle()
    }

    private fun nextCallsActivity(): Intent {
        // Each read removes the oldest unread started activity, so every launch is consumed
        // exactly once.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(CallsActivity::class.java.name, intent.component?.className)
        return intent
    }

    @Test
    fun incomingCallRingsInTheAppsOwnUi() {
        val call = RemoteParty.ringIn(core, CALLER)
        idle()

        val notification = incomingNotification()!!
        assertEquals(NotificationsManager.INCOMING_CALLS_CHANNEL_ID, notification.channelId)
        assertEquals(CALLER, notification.text())
        val started = nextCallsActivity()
        // The screen shown for a ringing call is selected through this extra.
        assertEquals("IncomingCallChoice", started.getStringExtra("initialView"))
        assertEquals(CALLER, started.getStringExtra("phoneNumber"))
        // The full-screen intent opens the same screen for the same number.
        val fullScreen = savedIntent(notification.fullScreenIntent)
        assertEquals("IncomingCallChoice", fullScreen.getStringExtra("initialView"))
        assertEquals(CALLER, fullScreen.getStringExtra("phoneNumber"))
        // Ringing is signalled by a broadcast with this action.
        assertTrue("Ringtone_CALL_ON" in broadcastActions())
        assertEquals(Call.State.IncomingReceived, call.state)
        assertTrue(OwnCallService.isCallOwnServiceActive())
    }

    @Test
    fun acceptFromTheNotificationAnswersAndShowsTheCall() {
        val call = RemoteParty.ringIn(core, CALLER)
        idle()
        // Consumes the launch made by the ring, so the next read returns the one made by
        // accepting.
        nextCallsActivity()

        // The answer action is read from the extra where call-style notifications keep it.
        send(incomingNotification()!!.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT)!!)

        assertEquals(Call.State.Connected, call.state)
        assertNull(incomingNotification())
        assertTrue("Accept_CALL" in broadcastActions())
        val started = nextCallsActivity()
        assertEquals("active_call", started.getStringExtra("initialView"))
        assertEquals(CALLER, started.getStringExtra("phoneNumber"))
    }

    @Test
    fun declineFromTheNotificationRefusesTheCallWithoutAMissedCall() {
        val call = RemoteParty.ringIn(core, CALLER)
        idle()

        send(incomingNotification()!!.extras.getParcelable(Notification.EXTRA_DECLINE_INTENT)!!)

        assertEquals(Call.State.Released, call.state)
        assertEquals(Reason.Declined, call.reason)
        // A declined call is logged as Declined rather than missed, so no missed-call notification
        // appears under the caller's id.
        assertEquals(Call.Status.Declined, call.callLog.status)
        assertNull(incomingNotification())
        assertTrue("Decline_CALL" in broadcastActions())
        assertNull(notifications.getNotification(CALLER.hashCode()))
    }

    @Test
    fun ongoingCallNotificationMutesAndHangsUp() {
        val call = RemoteParty.ringIn(core, CALLER)
        call.accept()
        idle()

        // The in-call screen starts the service like this once the call is talked on.
        service.withIntent(Intent(context, OwnCallService::class.java).putExtra("CALL_IN_PROGRESS", true))
            .startCommand(0, 1)
        val shadowService = shadowOf(service.get())
        // The ongoing call is shown as the service's foreground notification under its fixed id.
        assertEquals(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID, shadowService.lastForegroundNotificationId)
        val ongoing = shadowService.lastForegroundNotification
        assertEquals(NotificationsManager.CALLS_SERVICE_CHANNEL_ID, ongoing.channelId)
        assertEquals(Notification.CATEGORY_CALL, ongoing.category)
        // A tap returns to the call screen.
        assertEquals(CallsActivity::class.java.name, savedIntent(ongoing.contentIntent).component?.className)

        // The mute action is found by its label. After muting, the notification is posted again
        // under the same id with an unmute action.
        send(ongoing.actions.single { it.title == context.getString(R.string.mute) }.actionIntent)
        assertTrue(call.microphoneMuted)
        val updated = notifications.getNotification(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID)
        assertTrue(updated.actions.any { it.title == context.getString(R.string.unmute_mic) })

        send(ongoing.extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT)!!)
        assertTrue("END_CALL" in broadcastActions())
        assertEquals(Call.State.Released, call.state)
        // The call was answered before hanging up, so it is logged as Success.
        assertEquals(Call.Status.Success, call.callLog.status)
        // Hanging up also ends the foreground state and removes the ongoing notification.
        assertTrue(shadowService.isForegroundStopped)
        assertNull(notifications.getNotification(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID))
    }

    @Test
    fun callsTheCallerGaveUpOnAreCountedInTheMissedCallNotification() {
        // A call the caller hangs up while it is still ringing is counted as missed. Its
        // notification id is the caller's hashCode, so repeat misses from one number share it.
        RemoteParty.hangUp(RemoteParty.ringIn(core, CALLER))
        idle()
        assertNull(incomingNotification())
        val first = notifications.getNotification(CALLER.hashCode())!!
        assertEquals(NotificationsManager.MISSED_CALL_CHANNEL_ID, first.channelId)
        assertEquals(context.getString(R.string.missed_call_notification_singular, CALLER), first.text())

        RemoteParty.hangUp(RemoteParty.ringIn(core, CALLER))
        idle()
        val second = notifications.getNotification(CALLER.hashCode())!!
        // The second miss replaces the same notification with the plural text and a count of 2.
        assertEquals(context.getString(R.string.missed_call_notification_plural, 2, CALLER), second.text())
        assertEquals(2, second.number)
    }

    @Test
    fun outgoingCallOpensTheOutgoingCallScreen() {
        // Only an account and domain are needed here, and the call goes out on the base class's
        // registered account.
        sipCoreManager.makeCall(CALLER, DOMAIN)
        idle()

        val started = nextCallsActivity()
        assertEquals("OutgoingCallChoiceScreen", started.getStringExtra("initialView"))
        assertEquals(CALLER, started.getStringExtra("phoneNumber"))
        // An outgoing call posts no incoming-call notification.
        assertNull(incomingNotification())
    }

    @Test
    fun withTheNativeCallingViewTheServiceLeavesCallsToTheSystem() {
        // The service is destroyed and built again, so it starts collecting the setting only after
        // the new value is stored.
        service.destroy()
        runBlocking { SettingsDataStoreImpl(context).setIsNativeCallingView(true) }
        // Confirms the write has landed before the new service starts.
        assertTrue(runBlocking { SettingsDataStoreImpl(context).getIsNativeCallingView().first() })
        service = Robolectric.buildService(OwnCallService::class.java).create()
        // The setting reaches the service through a DataStore flow.
        val flag = OwnCallService::class.java.getDeclaredField("isNativeCallingView").apply { isAccessible = true }
        // waitFor lets the DataStore thread deliver the value to the service's private flag.
        waitFor { flag.getBoolean(service.get()) }

        RemoteParty.ringIn(core, CALLER)
        idle()

        assertNull(incomingNotification())
        assertNull(shadowOf(context).nextStartedActivity)
        // Nothing rings, no screen opens and no notification is posted, which leaves the call to
        // the system.
        assertFalse("Ringtone_CALL_ON" in broadcastActions())
    }
}
