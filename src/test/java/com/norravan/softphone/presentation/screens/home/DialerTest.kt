/*
 * Exercises the Phone tab's dial pad end to end: typing, internet and mobile calls, prices, the
 * clipboard, the outgoing number and calling set-up. Tests act through the base class's tap and
 * waitFor helpers, then check the SIP core's calls and accounts, the intents Robolectric recorded,
 * or requests counted from captured standard output. The permission tests answer the system's
 * permission dialog by hand, delivering the result intent the dialog would send. Standard output
 * may be redirected during a test and is restored after each one.
 */
package com.norravan.softphone.presentation.screens.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.Settings
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.infrastructure.NativeCallService
import com.norravan.softphone.infrastructure.OwnCallService
import com.norravan.softphone.infrastructure.RegistrationService
import com.norravan.softphone.CallsActivity
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.RegistrationState
import org.linphone.core.RemoteParty
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The dial pad of the Phone tab: calls, prices, redial, contacts, the outgoing number, calling set-up. */
@RunWith(RobolectricTestRunner::class)
class DialerTest : PhoneTabTestBase() {

    /**
     * Taps the internet call button by its label; it both places calls and, on an empty number,
     * brings back the last one.
     */
    private fun callButton() = tap(R.string.softphone_screen_call_sip_btn_title)

    /**
     * Captured when the test object is built, so restoreStandardOutput can undo the redirection
     * made by requestsFromNow even when a test fails midway.
     */
    private val standardOutput = System.out

    /**
     * Runs after every test; without it, later tests would keep writing through this test's tee
     * and its buffer.
     */
    @After
    fun restoreStandardOutput() = System.setOut(standardOutput)

    /** Counts the requests to the path that the backend stand-in logs from now on. */
    private fun requestsFromNow(path: String): () -> Int {
        // Holds only what is printed after this call, so requests made during launch are not
        // counted.
        val log = ByteArrayOutputStream()
        // Tees each byte to the real output, so the log still appears, and into the buffer;
        // autoflush pushes each line through at once.
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                standardOutput.write(b)
                // Synchronised because the server prints from its own threads while the test
                // thread reads the buffer.
                synchronized(log) { log.write(b) }
            }
        }, true))
        // Counts lines that begin with the server's log prefix, GET, the path and a space; the
        // trailing space keeps longer paths that share the prefix from counting.
        return { synchronized(log) { log.toString() }.lines().count { it.startsWith("[backend-stand-in] GET /$path ") } }
    }

    /**
     * Counts live calls whose remote user name equals the number, so a second call to the same
     * number counts as two.
     */
    private fun callsTo(number: String) = core.calls.count { it.remoteAddress.username == number }

    /** Dials NUMBER, calls it over the internet and waits for the call. */
    private fun callNumber() {
        dial(NUMBER)
        callButton()
        // Exactly one call is required, so a tap that placed two would fail this wait.
        waitFor { callsTo(NUMBER) == 1 }
    }

    @Test
    fun callViaInternetCallsTheDialledNumber() {
        launchDialer()
        callNumber()
        // The dial field is back to the to_call text that an empty dial shows.
        waitFor(R.string.to_call)
    }

    /** The price is asked from six digits on (once typed, once after a pause); a shorter number gets none. */
    @Test
    fun priceIsAskedForSixDigitsAndNotForFive() {
        launchDialer()
        // Started after launch so only the dialling below is counted.
        val priceRequests = requestsFromNow("base/api/protected/api/getVoipPrice")
        dial("74951")
        // Five digits and a pause: no request should be made for them.
        settle(1500)
        tap("2")
        // price(1.2) formats as "SIP - 1.20"; the wait also needs both requests for the sixth
        // digit.
        waitFor { shows(price(1.2)) && priceRequests() >= 2 }
        settle(1500)
        // Still exactly two after a further pause, so five digits asked nothing and no third
        // request followed.
        assertEquals(2, priceRequests())
    }

    /** The call button on an empty number brings back the last one instead of calling. */
    @Test
    fun emptyDialRedialsTheLastNumber() {
        launchDialer()
        // With no earlier number, the button neither calls nor fills the field: the prompt stays
        // and the core has no calls.
        callButton()
        settle(1000)
        assertTrue(shows(R.string.to_call) && core.calls.isEmpty())
        callNumber()
        // Ends the call from the far side, so the next tap starts from an empty dial with a last
        // number known.
        core.calls.forEach { RemoteParty.hangUp(it) }
        callButton()
        // The first tap only fills in the last number, shown formatted; the assertion below checks
        // that no call started.
        waitFor(NUMBER_FORMATTED)
        assertTrue(core.calls.isEmpty())
        // The second tap, with the number now in the field, places the call.
        callButton()
        waitFor { callsTo(NUMBER) == 1 }
    }

    /** With the operator's SIM the mobile button calls through the phone's own dialler. */
    @Test
    fun mobileCallGoesThroughTheSim() {
        // The network operator's name decides whether the SIM counts as the operator's; this name
        // is accepted, while the next test's is not.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("MCN Mobile")
        launchDialer()
        dial(NUMBER)
        tap(R.string.softphone_screen_call_mobile_btn_title)
        // ACTION_CALL with a tel URI of the raw digits means the system dialler places the call,
        // not the SIP core.
        waitForActivity { it.action == Intent.ACTION_CALL && it.data.toString() == "tel:$NUMBER" }
        assertTrue(core.calls.isEmpty())
    }

    @Test
    fun mobileCallWithoutTheOperatorsSimOnlyTellsSo() {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Other")
        launchDialer()
        dial(NUMBER)
        tap(R.string.softphone_screen_call_mobile_btn_title)
        // The toast is read from Robolectric's shadow, since it has no Compose node.
        waitFor { ShadowToast.getTextOfLatestToast() == text(R.string.have_no_sim_card) }
        settle(500)
        // No call intent among all the starts recorded so far, and the number stays in the field.
        assertTrue(startedActivities.none { it.action == Intent.ACTION_CALL } && shows(NUMBER))
    }

    @Test
    fun addContactOpensTheContactEditorWithTheNumber() {
        launchDialer()
        dial(NUMBER)
        tapDescription("Add contact")
        val insert = waitForActivity { it.action == Intent.ACTION_INSERT }
        // The number reaches the editor as the Insert.PHONE extra, in raw digits.
        assertEquals(NUMBER, insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    /** A long press on the number copies it as digits; on an empty number it pastes. */
    @Test
    fun longPressCopiesAndPastesTheNumber() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        launchDialer()
        dial(NUMBER)
        // A long press on the shown number opens the menu with Copy.
        compose.onNodeWithText(NUMBER).performTouchInput { longClick() }
        waitFor(R.string.copy)
        tap(R.string.copy)
        // Copied as plain digits, the same string that was dialled.
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text == NUMBER }
        // A formatted number on the clipboard; the paste must keep only its digits.
        clipboard.setPrimaryClip(ClipData.newPlainText("number", "+7 (812) 111-22-33"))
        // The long press on the delete key empties the field, so the long press below lands on the
        // empty prompt, which offers Paste.
        compose.onNodeWithContentDescription("Delete numbers").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.to_call)).performTouchInput { longClick() }
        waitFor(R.string.paste)
        tap(R.string.paste)
        // The plus sign, spaces, brackets and dashes of the clipboard text are dropped, leaving
        // eleven digits.
        waitFor("78121112233")
    }

    /** With two numbers on the account, the selector changes the number calls go out from. */
    @Test
    fun outgoingNumberSelectorChangesTheCallingAccount() {
        // Enables the second device, so the account has two outgoing numbers and the selector has
        // a choice.
        setOnServer("devices", "name", "anna_old", "enabled", true)
        launchDialer()
        // Which number is current is not fixed, so the pair is split by which one shows; single()
        // fails unless exactly one shows and the other does not.
        val (current, other) = listOf(ANNA_OUTGOING_NUMBER to "anna_mob", "+7 (495) 765-43-21" to "anna_old")
            .partition { shows(it.first, substring = true) }.let { it.first.single() to it.second.single() }
        tapContaining(current.first)
        waitFor(R.string.select_number_title)
        tapContaining(other.first)
        waitFor { shows(other.first, substring = true) && !shows(current.first, substring = true) }
        // The core's default account must move to the chosen device's SIP user name, not just the
        // shown label.
        waitFor { core.defaultAccount?.params?.identityAddress?.username == other.second }
    }

    /** Back in the app during a call, the dialer shows the call and a tap opens its screen. */
    @Test
    fun ongoingCallShowsOnReturnAndOpensTheCallScreen() {
        launchDialer()
        callNumber()
        waitFor(R.string.to_call)
        // Pausing and resuming the activity models leaving the app and coming back.
        activity!!.pause().resume()
        waitFor(NUMBER)
        tap(NUMBER)
        // The call screen is a separate activity, recognised by its component class.
        waitForActivity { it.component?.className == CallsActivity::class.java.name }
    }

    /** The app's own calling view: call services, SIP registration and the push device. */
    @Test
    fun callingIsEnabledOnThisDevice() {
        // Saves a push token before launch, so the device registration can send it to the server.
        runBlocking { authDataStore.saveToken("push-token-anna") }
        launchDialer()
        waitForService(RegistrationService::class.java)
        waitForService(OwnCallService::class.java)
        // The SIP registration of the user's mobile device must reach Ok, not just start.
        waitFor { core.accountList.any { it.params.identityAddress?.username == "anna_mob" && it.state == RegistrationState.Ok } }
        // The server holds the token saved above for this user, so the push device was registered.
        waitFor { app.server.deviceToken(ANNA) == "push-token-anna" }
    }

    /**
     * Grants all that the permission request the app has open asks for, as the system's dialog does
     * when the user allows, and returns the permissions asked for.
     */
    private fun grantPermissionRequest(main: MainActivity): List<String> {
        // Filled inside the wait, since the wait only returns whether its condition held.
        var request: Intent? = null
        // Robolectric records a permission request as an activity started for a result with this
        // action; the wait polls until one appears.
        waitFor { shadowOf(main).nextStartedActivityForResult?.intent?.also { request = it }?.action == PERMISSIONS_REQUEST }
        val names = request!!.getStringArrayExtra(PERMISSIONS_NAMES)!!
        // Grants at the application level first, so permission checks agree with the result
        // delivered next.
        shadowOf(context as Application).grantPermissions(*names)
        val results = IntArray(names.size) { PackageManager.PERMISSION_GRANTED }
        // Delivers the names together with all-granted results to the activity, in the shape of
        // the dialog's answer.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
            Intent().putExtra(PERMISSIONS_NAMES, names).putExtra(PERMISSIONS_RESULTS, results))
        return names.toList()
    }

    /**
     * On a fresh install the calling permissions are asked for while MainActivity's own request
     * for notifications is still open, so the system cancels that request; nothing starts until the
     * screen comes back, asks again and gets the grant.
     */
    @Test
    fun callingStartsOnlyOnceTheCallingPermissionsAreGranted() {
        // The permissions calling needs, in the order the app must ask for them; the assertion
        // below compares the lists exactly.
        val calling = listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE)
        val application = shadowOf(context as Application)
        // Denying notifications too makes MainActivity open its own request first, and the calling
        // request then cancels it.
        application.denyPermissions(Manifest.permission.POST_NOTIFICATIONS, *calling.toTypedArray())
        val main = launchDialer()
        // The pause models the permission dialog covering the screen; nothing may start while it
        // stays open.
        activity!!.pause()
        settle(2000)
        // Drains every service start that Robolectric has recorded so far.
        val services = generateSequence { application.nextStartedService }.map { it.component?.className }.toList()
        assertTrue(services.none { it == OwnCallService::class.java.name || it == RegistrationService::class.java.name })
        assertTrue(core.accountList.none { it.state == RegistrationState.Ok })

        // The request still pending is the notification one, so granting it answers only that.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), grantPermissionRequest(main))
        // Resuming makes the screen ask again, this time for the calling permissions.
        activity!!.resume()
        assertEquals(calling, grantPermissionRequest(main))
        waitForService(OwnCallService::class.java)
        waitFor { core.accountList.any { it.state == RegistrationState.Ok } }
    }

    /** The system calling view registers the Telecom account and starts the native service. */
    @Test
    fun systemCallingViewRegistersTheTelecomAccount() {
        // Set before launch so the app chooses the system calling view from the start.
        runBlocking { SettingsDataStoreImpl(context).setIsNativeCallingView(true) }
        launchDialer()
        waitForService(NativeCallService::class.java)
        val telecom = context.getSystemService(TelecomManager::class.java)
        // A phone account registered with Telecom appears in the shadow's list.
        waitFor { shadowOf(telecom).allPhoneAccounts.isNotEmpty() }
    }

    /** Without the right to show over other apps, the app asks for it. */
    @Test
    fun missingOverlayPermissionIsAskedFor() {
        // The base class grants this right in signIn, which runs before the test, so this refusal
        // overrides it.
        ShadowSettings.setCanDrawOverlays(false)
        launchDialer()
        waitFor(R.string.calling_account_screen_own_impl_telephony_alert_desc)
        tap(R.string.calling_account_screen_alert_confirm_btn)
        // Confirming the alert opens the system settings page for the overlay right.
        waitForActivity { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
    }

    private companion object {
        // The request the system's permission dialog answers, and the extras of its answer.
        const val PERMISSIONS_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
