/*
 * Starts RegistrationService through Robolectric's ServiceController and reads its foreground
 * notification text to follow registration state, push mode, network loss and start-up after a
 * reboot. Setup clears the static lastAction and isCallActive fields, turns off push mode and the
 * background flag, and removes stored SIP data. It does this because all of these persist between
 * tests in the same process. Every start is recorded so the After hook destroys the service.
 * Reboot tests seed the user and SIP account stores before starting with the push-mode extra.
 */
package com.norravan.softphone.infrastructure

import android.content.Intent
import android.net.ConnectivityManager
import com.norravan.softphone.R
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStoreImpl
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImpl
import com.norravan.softphone.data.serializable.SAccount
import com.norravan.softphone.data.serializable.SContragent
import com.norravan.softphone.data.serializable.SSipAccount
import com.norravan.softphone.data.serializable.SUser
import com.norravan.softphone.domain.model.Products
import com.norravan.softphone.domain.model.UsageTypes
import com.norravan.softphone.utils.EncryptionUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Account
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.RegistrationState
import org.linphone.core.RemoteParty
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork

/** The registration states, push mode, and the network and call-end handling of RegistrationService. */
@RunWith(RobolectricTestRunner::class)
class RegistrationServiceTest : CallTestBase() {
    /**
     * Null until start() runs, so the After hook skips destroying when a test never started the
     * service.
     */
    private var service: ServiceController<RegistrationService>? = null
    /**
     * A getter, so each use builds a fresh SettingsDataStoreImpl over the same context.
     */
    private val settings get() = SettingsDataStoreImpl(context)

    @Before
    fun plainSettings() {
        // These companion fields are static and would otherwise carry one test's last action and
        // call flag into the next.
        RegistrationService.lastAction = null
        RegistrationService.isCallActive = false
        runBlocking {
            settings.setPushMode(false)
            settings.setInBackgroundValue(false)
            SipDataStoreImpl(context, EncryptionUtil()).removeSipData()
        }
    }

    @After
    fun stopService() {
        service?.destroy()
    }

    /**
     * Runs create, then onStartCommand with flags 0 and start id 1. It keeps the controller for
     * cleanup and idles so work posted during the start runs before the test checks anything.
     */
    private fun start(intent: Intent = Intent(context, RegistrationService::class.java)): ServiceController<RegistrationService> =
        Robolectric.buildService(RegistrationService::class.java, intent).create().startCommand(0, 1).also {
            service = it
            idle()
        }

    /**
     * Null when nothing is posted under the registration notification id.
     */
    private fun registrationText(): String? =
        notifications.getNotification(NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID)?.text()

    private fun text(id: Int) = context.getString(id)

    @Test
    fun registrationStatesShowInTheServiceNotification() {
        val controller = start()
        // The service went foreground under the registration notification id, and before any
        // registration answer its text is the in-progress string.
        assertEquals(NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID, shadowOf(controller.get()).lastForegroundNotificationId)
        assertEquals(text(R.string.notification_in_progress), registrationText())

        // Makes the core register again; the test then waits until the notification switches to
        // the foreground-mode text.
        core.refreshRegisters()
        waitFor { registrationText() == text(R.string.notification_foreground_mode) }

        // An account without a password is refused by the server.
        sipCoreManager.createAccountAndAuthInfo("101", "", DOMAIN)
        waitFor { registrationText() == text(R.string.notification_connection_error) }
    }

    @Test
    fun switchingToPushRegistersForPushAndShowsIt() {
        // Both flags are set before start so the service begins with push mode on and the app
        // marked as in the background.
        runBlocking {
            settings.setPushMode(true)
            settings.setInBackgroundValue(true)
        }
        start()

        // What MainActivity sends when it goes to the background in push mode.
        context.sendBroadcast(Intent(RegistrationService.getActionName(RegistrationService.ACTION_SWITCHING_PUSH)))

        waitFor { registrationText() == text(R.string.notification_push_mode) }
        val params = core.accountList.single().params
        assertTrue(params.pushNotificationAllowed)
        assertEquals(45000, params.expires)
    }

    @Test
    fun losingTheNetworkShowsTheNetworkError() {
        start()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))

        // Every callback registered with the shadow ConnectivityManager is told the network went
        // away; idle then lets the service's reaction run.
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idle()

        assertEquals(text(R.string.notification_network_error), registrationText())
    }

    @Test
    fun theEndOfACallRefreshesTheRegistrations() {
        start()
        // Counts only Progress transitions seen after the listener is added, so the count covers
        // attempts made around the call.
        var registrations = 0
        core.addListener(object : CoreListenerStub() {
            override fun onAccountRegistrationStateChanged(core: Core, account: Account, state: RegistrationState, message: String) {
                if (state == RegistrationState.Progress) registrations++
            }
        })
        val call = RemoteParty.ringIn(core, CALLER)
        call.accept()
        // Accepting the call sets the static flag the service exposes.
        assertTrue(RegistrationService.isCallActive)

        call.terminate()
        idle()

        assertEquals(false, RegistrationService.isCallActive)
        // Exactly one new registration attempt follows the end of the call.
        assertEquals(1, registrations)
    }

    /** The signed-in user as the app caches it; its default account holds the SIP accounts. */
    private fun cacheUser() = runBlocking {
        UserDataStoreImpl(context).setUserData(
            SUser(
                id = "1", selectedContractId = "10", selectedAccount = SAccount(ACCOUNT_ID),
                defaultAccountId = ACCOUNT_ID, fullName = "Anna Petrova",
                contragent = SContragent("20", "A. S. Petrova", null, null), email = "anna.petrova@example.org",
                phone = null, isVerified = true, isBlocked = false, isSupport = false, authMethod = null,
            )
        )
    }

    @Test
    fun afterARebootTheCachedAccountsRegisterForPushAndTheCallServiceStarts() {
        // With no accounts in the core, the only account afterwards must come from the cached SIP
        // data.
        core.clearAccounts()
        cacheUser()
        runBlocking {
            // One enabled, current SIP account stored under ACCOUNT_ID, the same id the cached
            // user names as its default account.
            SipDataStoreImpl(context, EncryptionUtil()).setSipAccounts(
                listOf(
                    SSipAccount(
                        name = "300", accountId = ACCOUNT_ID, usageType = UsageTypes.MOBILE, outboundDid = CALLER,
                        product = Products.PHONE, server = DOMAIN, password = "secret", intNumber = null,
                        isGeoIpEnabled = false, isEnabled = true, isCurrent = true,
                    )
                ),
                ACCOUNT_ID,
            )
        }

        // What PushRegistrationAfterRebootWorker starts.
        start(
            Intent(context, RegistrationService::class.java)
                .putExtra(RegistrationService.getActionName(RegistrationService.ACTION_START_IN_PUSH_MODE), true)
        )

        // Peeking waits without consuming the recorded start; nextStartedService then takes it for
        // the class check.
        waitFor { shadowOf(context).peekNextStartedService() != null }
        assertEquals(OwnCallService::class.java.name, shadowOf(context).nextStartedService.component?.className)
        val params = core.accountList.single().params
        assertEquals("300", params.identityAddress?.username)
        assertTrue(params.pushNotificationAllowed)
    }

    @Test
    fun afterARebootWithoutEnabledSipAccountsTheNotificationShowsTheConnectionError() {
        core.clearAccounts()
        cacheUser()
        start(
            Intent(context, RegistrationService::class.java)
                .putExtra(RegistrationService.getActionName(RegistrationService.ACTION_START_IN_PUSH_MODE), true)
        )

        waitFor { registrationText() == text(R.string.notification_connection_error) }
        // Without stored SIP accounts, no call service starts and no account is added to the core.
        assertEquals(null, shadowOf(context).peekNextStartedService())
        assertTrue(core.accountList.isEmpty())
    }

    companion object {
        /**
         * Shared by the cached user's selected and default account and the key of the stored SIP
         * account list.
         */
        const val ACCOUNT_ID = "100001"
    }
}
