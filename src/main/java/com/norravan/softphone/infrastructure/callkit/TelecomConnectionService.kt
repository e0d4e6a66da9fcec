/*
 * Keeps Telecom's view of each SIP call in step with the linphone core. When Telecom asks for a
 * connection, the service reads the Call-ID and display name from the request extras, makes a
 * NativeCallWrapper and adds it to TelecomHelper's list. A core listener, live from onCreate to
 * onDestroy, then finds the wrapper for each state change by call-log id and sets it active, held
 * or disconnected, removing it from the list at the end.
 */
package com.norravan.softphone.infrastructure.callkit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.norravan.softphone.MainApplication
import com.norravan.softphone.infrastructure.NativeCallService
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

/**
 * Telecom binds this service for the PhoneAccount that TelecomHelper registers. It makes one
 * NativeCallWrapper per call that TelecomHelper reports, and keeps each wrapper's state in step
 * with its linphone call.
 */
class TelecomConnectionService : ConnectionService() {

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            val telecomHelper = TelecomHelper.get(applicationContext)
            // Calls with no Call-ID, or with no connection in TelecomHelper's list, are ignored.
            val connection = telecomHelper.findConnectionForCallId(call.callLog.callId ?: return) ?: return
            when (state) {
                // StreamsRunning also follows a resume, so setActive here lifts a hold too; only
                // Connected starts the foreground service.
                Call.State.Connected, Call.State.StreamsRunning -> {
                    // A call that has just become active puts NativeCallService in the foreground
                    // with the call-in-progress notification; the service takes it away at the end.
                    if (state == Call.State.Connected) applicationContext.startForegroundService(
                        Intent(applicationContext, NativeCallService::class.java)
                            .putExtra(NativeCallService.CALL_IN_PROGRESS, true)
                    )
                    connection.setActive()
                }
                Call.State.Paused -> connection.setOnHold()
                Call.State.End, Call.State.Error -> {
                    // The first match wins: Error gives ERROR; a missed call gives MISSED; a
                    // declined incoming call gives REJECTED and a declined outgoing one BUSY;
                    // everything else counts as a remote hang-up.
                    val cause = when {
                        state == Call.State.Error -> DisconnectCause.ERROR
                        call.callLog.status == Call.Status.Missed -> DisconnectCause.MISSED
                        call.callLog.status == Call.Status.Declined && call.dir == Call.Dir.Incoming -> DisconnectCause.REJECTED
                        call.callLog.status == Call.Status.Declined -> DisconnectCause.BUSY
                        else -> DisconnectCause.REMOTE
                    }
                    connection.setDisconnected(DisconnectCause(cause))
                    // Removed from the list as well, so a later state change for the same call
                    // finds no connection and is ignored.
                    connection.destroy()
                    telecomHelper.connections.remove(connection)
                }
                else -> {}
            }
        }
    }

    /**
     * The listener works on the shared core from MainApplication, so it sees the same calls as the
     * rest of the app.
     */
    override fun onCreate() {
        super.onCreate()
        MainApplication.sipCoreManager.core.addListener(listener)
    }

    override fun onDestroy() {
        MainApplication.sipCoreManager.core.removeListener(listener)
        super.onDestroy()
    }

    /**
     * TelecomHelper nests the call's extras under EXTRA_INCOMING_CALL_EXTRAS; Telecom hands the
     * outer bundle over as it was given.
     */
    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest
    ): Connection {
        val extras = request.extras?.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)
        // Without a Call-ID, Telecom is handed a failed connection and the wrapper is never made.
        val connection = createConnection(extras)
            ?: return Connection.createFailedConnection(DisconnectCause(DisconnectCause.ERROR))
        // getParcelable is the deprecated untyped form.
        @Suppress("DEPRECATION")
        connection.setAddress(
            extras?.getParcelable<Uri>(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS),
            TelecomManager.PRESENTATION_ALLOWED
        )
        // Incoming connections start ringing so the system UI shows answer and decline.
        connection.setRinging()
        return connection
    }

    /**
     * For an outgoing call Telecom unpacks EXTRA_OUTGOING_CALL_EXTRAS itself, so the request's
     * extras are the call's own.
     */
    override fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest
    ): Connection {
        val connection = createConnection(request.extras)
            ?: return Connection.createFailedConnection(DisconnectCause(DisconnectCause.ERROR))
        connection.setAddress(request.address, TelecomManager.PRESENTATION_ALLOWED)
        // Outgoing connections start in the dialing state until the listener sets them active.
        connection.setDialing()
        return connection
    }

    /**
     * Null when the extras carry no Call-ID, so no linphone call can be matched.
     */
    private fun createConnection(extras: Bundle?): NativeCallWrapper? {
        // The extras must carry the "Call-ID" and "DisplayName" keys the call was reported with.
        val callId = extras?.getString("Call-ID") ?: return null
        val connection = NativeCallWrapper(callId)
        connection.setCallerDisplayName(extras.getString("DisplayName"), TelecomManager.PRESENTATION_ALLOWED)
        // The wrapper is listed before it is returned, so the core listener can find it from the
        // very first state change.
        TelecomHelper.get(applicationContext).connections.add(connection)
        return connection
    }
}
