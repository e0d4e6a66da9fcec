/*
 * Connects SIP calls from the Linphone core to the Android telecom framework through a phone
 * account that is registered when the object is built. Once startCallsListening attaches the core
 * listener, an incoming call reaching IncomingReceived or an outgoing call reaching
 * OutgoingProgress is turned into an extras bundle and passed to TelecomManager, as a new incoming
 * call or a placed call. Both paths put the Linphone Call-ID in the extras. The connections list
 * is searched by callId. startCallsListening and stopCallsListening share the hasListener flag.
 */
package com.norravan.softphone.infrastructure.callkit

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.annotation.RequiresPermission
import com.norravan.softphone.BuildConfig
import com.norravan.softphone.MainApplication
import com.norravan.softphone.R
import com.norravan.softphone.core.SingletonHolder
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.utils.SipManagerUtils
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

class TelecomHelper(context: Context) {
    companion object : SingletonHolder<TelecomHelper, Context>(::TelecomHelper)

    private var phoneAccountHandle: PhoneAccountHandle? = null
    private var callManagerContext: Context = context

    private val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    /**
     * This runs during construction, while phoneAccountHandle is still null, so
     * findExistingAccount returns null and init() always registers the account here.
     * telecomManager and callManagerContext must be declared above this line, because init() reads
     * them.
     */
    private var account: PhoneAccount = initPhoneAccount()

    private var hasListener = false
    val connections = arrayListOf<NativeCallWrapper>()

    private val listener = object : CoreListenerStub() {
        @RequiresPermission(Manifest.permission.MANAGE_OWN_CALLS)
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State?, message: String) {
            try {
                // The listener checks call.state, not the state argument. For incoming calls, each
                // account whose identity username equals the callee's username becomes the default
                // in turn, and the call is reported once for each such match.
                if (call.dir == Call.Dir.Incoming && call.state == Call.State.IncomingReceived) {
                    core.accountList.forEach { account ->
                        if (account.params.identityAddress?.username == call.toAddress.username) {
                            core.defaultAccount = account

                            onIncomingCall(call)
                        }
                    }
                } else if (call.dir == Call.Dir.Outgoing && call.state == Call.State.OutgoingProgress) {
                    onOutgoingCall(call)
                }
            } catch (_: SecurityException) {
            }
        }
    }

    fun stopCallsListening(){
        MainApplication.sipCoreManager.let {
            it.core.removeListener(listener)
            // Clearing the flag lets a later startCallsListening add the listener again.
            hasListener = false
        }
    }

    fun startCallsListening(){
        // The guard stops the same listener being added twice.
        if (!hasListener) {
            MainApplication.sipCoreManager.core.addListener(listener)
            hasListener = true
        }
    }

    /**
     * Linear scan that returns the first wrapper with an equal callId, or null when none matches
     * or the list is empty.
     */
    fun findConnectionForCallId(callId: String): NativeCallWrapper? {
        connections.forEach {
            if (it.callId == callId) return it
        }
        return null
    }

    @RequiresPermission(Manifest.permission.BIND_CALL_REDIRECTION_SERVICE)
    private fun findExistingAccount(): PhoneAccount? {
        val handle = phoneAccountHandle ?: return null
        return telecomManager.getPhoneAccount(handle)
    }

    fun initPhoneAccount(): PhoneAccount {
        return findExistingAccount() ?: init()
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.WRITE_SECURE_SETTINGS)
    fun init(): PhoneAccount {
        // This condition and the label condition below are each other's negation by De Morgan's
        // law, so the handle id and the label always name the same variant.
        val serviceName = (if (!"mcnBetaRustore".contains(Apps.MCN.key) && BuildConfig.FLAVOR != Flavors.STAGE.flavorsName) { "VoIP Calling KOMPaaS" } else { "VoIP Calling MCN" })
        val component = ComponentName(callManagerContext, TelecomConnectionService::class.java)
        val handle = PhoneAccountHandle(component, serviceName)
        phoneAccountHandle = handle

        val account = PhoneAccount.builder(handle, if ("mcnBetaRustore".contains(Apps.MCN.key) || BuildConfig.FLAVOR == Flavors.STAGE.flavorsName) { "VoIP Calling MCN" } else { "VoIP Calling KOMPaaS" })
            .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER)
            .setIcon(Icon.createWithResource(callManagerContext, R.drawable.ic_screen_logo))
            .setHighlightColor(Color.BLACK)
            .setSupportedUriSchemes(listOf(PhoneAccount.SCHEME_SIP))
            .build()

        // Registering again with the same handle replaces the earlier registration, so calling
        // init() more than once keeps a single account.
        telecomManager.registerPhoneAccount(account)

        return telecomManager.getPhoneAccount(handle)
    }

    private fun onIncomingCall(call: Call) {
        val extras = prepareBundle(call)
        val handle = account.accountHandle
        val extrasWrapperBundle = Bundle().apply {
            putBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS, extras)
            putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account.accountHandle)
        }
        telecomManager.addNewIncomingCall(handle, extrasWrapperBundle)
    }

    @RequiresPermission(Manifest.permission.CALL_PHONE)
    private fun onOutgoingCall(call: Call) {
        val extras = prepareBundle(call)
        // The URI is cut at the first asterisk. For example, sip:100*2@host becomes sip:100. An
        // address with no asterisk is kept whole.
        val uri = Uri.parse(call.remoteAddress.asStringUriOnly().substringBefore("*"))
        val extrasWrapperBundle = Bundle().apply {
            putBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, extras)
            putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account.accountHandle)
        }
        telecomManager.placeCall(uri, extrasWrapperBundle)
    }

    private fun prepareBundle(call: Call): Bundle {
        val extras = Bundle()

        val phoneNumber = SipManagerUtils.getFormattedPhoneNumber(call.remoteAddress)

        // Outgoing calls carry the number as a callback string. Incoming calls carry it as the
        // caller address Uri.
        if (call.dir == Call.Dir.Outgoing) {
            extras.putString(TelecomManager.EXTRA_CALL_BACK_NUMBER, phoneNumber)
        } else {
            extras.putParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS, Uri.parse(phoneNumber))
        }

        // Custom keys that sit next to the telecom extras inside the nested bundle.
        extras.putString("Call-ID", call.callLog.callId)
        val displayName = SipManagerUtils.getDisplayName(call.remoteAddress)
        extras.putString("DisplayName", displayName)

        return extras
    }
}
