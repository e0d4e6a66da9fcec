/*
 * Runs calls through Android Telecom, with NativeCallService created and TelecomHelper listening
 * for calls, while Robolectric's ShadowTelecomManager plays the system's part. Incoming and
 * outgoing calls show up as Telecom records. Allowing a record yields the app's NativeCallWrapper,
 * whose state is compared with the linphone Call as the test answers, holds, rejects or ends the
 * call from either side. The service start the app requests for a talk is replayed into the
 * created service to check its ongoing notification.
 */
package com.norravan.softphone.infrastructure.callkit

import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import com.norravan.softphone.infrastructure.CallTestBase
import com.norravan.softphone.infrastructure.NativeCallService
import com.norravan.softphone.infrastructure.NotificationsManager
import com.norravan.softphone.infrastructure.receivers.PressOnNativeCallServiceNotificationReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Call
import org.linphone.core.RemoteParty
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTelecomManager

/** Calls through the Android system call UI, with NativeCallService and Telecom. */
@RunWith(RobolectricTestRunner::class)
class NativeCallingTest : CallTestBase() {
    private lateinit var service: ServiceController<NativeCallService>
    /**
     * Reads the shadow of the context's TelecomManager on each access.
     */
    private val telecom: ShadowTelecomManager
        get() = shadowOf(context.getSystemService(TelecomManager::class.java))
    private val telecomHelper get() = TelecomHelper.get(context)

    @Before
    fun startNativeCalling() {
        // As CallingAccountViewModel and RegistrationService do when the native view is chosen.
        service = Robolectric.buildService(NativeCallService::class.java).create()
        telecomHelper.startCallsListening()
    }

    @After
    fun stopNativeCalling() {
        service.destroy()
    }

    /**
     * Takes the one incoming record Telecom holds and checks it is filed under the app's phone
     * account. It then lets Telecom create the connection and checks it carries the same call id
     * as the core call's log, which ties the two sides together.
     */
    private fun incomingConnection(call: Call): NativeCallWrapper {
        val record = telecom.onlyIncomingCall
        assertEquals(telecomHelper.initPhoneAccount().accountHandle, record.phoneAccount)
        val connection = telecom.allowIncomingCall(record) as NativeCallWrapper
        assertEquals(call.callLog.callId, connection.callId)
        return connection
    }

    /** The app's latest start of NativeCallService for a call in progress, if any. */
    private fun callServiceStart() = generateSequence { shadowOf(context).nextStartedService }.lastOrNull {
        it.component?.className == NativeCallService::class.java.name && it.getBooleanExtra(NativeCallService.CALL_IN_PROGRESS, false)
    }

    @Test
    fun incomingCallIsAnsweredHeldAndEndedThroughTelecom() {
        val call = RemoteParty.ringIn(core, CALLER)
        val connection = incomingConnection(call)
        assertEquals(Connection.STATE_RINGING, connection.state)
        // Only the digits of the address's scheme-specific part are compared, so characters around
        // the number are ignored.
        assertEquals(CALLER, connection.address.schemeSpecificPart.filter { it.isDigit() })

        connection.onAnswer()
        assertEquals(Call.State.Connected, call.state)
        assertEquals(Connection.STATE_ACTIVE, connection.state)

        // The Telecom side starts the service for the talk; the system hands it the app's intent.
        service.withIntent(callServiceStart()!!).startCommand(0, 1)
        val ongoing = shadowOf(service.get()).lastForegroundNotification
        // Notification id 2 holds the same notification the service passed when going foreground.
        assertEquals(ongoing, notifications.getNotification(2))
        assertEquals(NotificationsManager.CALLS_SERVICE_CHANNEL_ID, ongoing.channelId)
        val tap = shadowOf(ongoing.contentIntent)
        assertTrue(tap.isBroadcast)
        assertEquals(PressOnNativeCallServiceNotificationReceiver::class.java.name, tap.savedIntent.component?.className)

        connection.onHold()
        assertEquals(Call.State.Paused, call.state)
        assertEquals(Connection.STATE_HOLDING, connection.state)
        connection.onUnhold()
        assertEquals(Connection.STATE_ACTIVE, connection.state)

        RemoteParty.hangUp(call)
        assertEquals(Connection.STATE_DISCONNECTED, connection.state)
        assertEquals(DisconnectCause.REMOTE, connection.disconnectCause.code)
        // Once the remote hangup reaches Telecom, the helper no longer lists the connection.
        assertTrue(telecomHelper.connections.isEmpty())
        idle()
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        assertEquals(null, notifications.getNotification(2))
    }

    @Test
    fun rejectingInTheSystemUiDeclinesTheCall() {
        val call = RemoteParty.ringIn(core, CALLER)
        val connection = incomingConnection(call)

        connection.onReject()

        // Rejecting in the system UI declines the SIP call, so the log shows Declined and Telecom
        // gets the REJECTED cause.
        assertEquals(Call.Status.Declined, call.callLog.status)
        assertEquals(DisconnectCause.REJECTED, connection.disconnectCause.code)
        assertTrue(telecomHelper.connections.isEmpty())
    }

    @Test
    fun outgoingCallIsPlacedThroughTelecomAndHungUpThere() {
        sipCoreManager.makeCall(CALLER, DOMAIN)
        val call = core.currentCall!!

        val record = telecom.onlyOutgoingCall
        assertEquals("sip", record.address.scheme)
        val connection = telecom.allowOutgoingCall(record) as NativeCallWrapper
        assertEquals(call.callLog.callId, connection.callId)
        assertEquals(Connection.STATE_DIALING, connection.state)

        RemoteParty.answer(call)
        assertEquals(Connection.STATE_ACTIVE, connection.state)
        // The remote answer alone is enough for the app to request NativeCallService for the talk.
        assertTrue(callServiceStart() != null)

        connection.onDisconnect()
        assertEquals(Call.State.Released, call.state)
        // A call that was answered and then ended from the system UI is logged as a success.
        assertEquals(Call.Status.Success, call.callLog.status)
        assertEquals(Connection.STATE_DISCONNECTED, connection.state)
    }
}
