/*
 * Checks the More tab's account jobs: turning a number off, the link to the operator's app,
 * log-out and exit. Each test signs in through AccountTestBase and drives the screen. It then
 * confirms the effect outside the UI: registrations in the SIP core, the app's data stores, the
 * server's session answer, or the intents and tasks Robolectric recorded. The two log-out tests
 * share logOut, so both start from the same emptied state.
 */
package com.norravan.softphone.presentation.screens.more

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStoreImpl
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImpl
import com.norravan.softphone.data.network.baseApi.dto.AuthMethods
import com.norravan.softphone.utils.EncryptionUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.RegistrationState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppTask

/** The numbers on or off, the operator's app, log-out and exit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AccountJobsTest : AccountTestBase() {

    /** The SIP user names registered on the SIP stand-in. */
    private fun registered() = core.accountList.filter { it.state == RegistrationState.Ok }
        .map { it.params.identityAddress!!.username }.sorted()

    /** Anna's SIP accounts as the app keeps them. */
    private fun sipAccounts() = runBlocking {
        // Reads the stored SIP accounts of account 100001 through a new store object, which
        // decrypts them with EncryptionUtil.
        SipDataStoreImpl(context, EncryptionUtil()).getSipAccountsForCurrentAccount("100001")
    }

    @Test
    fun aNumberSwitchedOffLeavesTheSipStandIn() {
        // Anna has bought a second number: both are registered.
        call("POST", "shop/api/protected/cart/items",
            """{"items":[{"connectionParams":{"voip_number":74951230016},"tariffPeriodId":301}]}""")
        // Buying through the cart and checkout adds the number on the server before launch, so the
        // app's first load sees two numbers.
        call("POST", "shop/api/protected/checkout")
        launch()
        // The names are sorted, so the check does not depend on the order of registration.
        waitFor { registered() == listOf("anna_mob", "u501_0016") }
        showMore()
        tap(R.string.more_screen_item_telephony)
        waitFor("+7 (495) 123-00-16")

        // The rows: "select all", Anna's mobile, the new number, and a fixed last one.
        toggle(compose.onAllNodes(isToggleable())[2])
        // Lets the toggle's state settle before Save reads it.
        settle(300)
        tap(R.string.save)
        // The store marks the number disabled once the save is done.
        waitFor { !sipAccounts().single { it.name == "u501_0016" }.isEnabled }

        tap(R.string.bottom_nav_bar_phone)
        // Going back to the Phone tab applies the change, leaving only the mobile device
        // registered.
        waitFor { registered() == listOf("anna_mob") }
    }

    /**
     * Waits for the next recorded activity start and returns it, taking it off the shadow's queue.
     */
    private fun nextStarted(): Intent {
        var started: Intent? = null
        waitFor { shadowOf(context as Application).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun theOperatorsAppOpensOrElseItsStorePage() {
        launchMore()
        // Without the operator's app installed, the item opens the store page given in the
        // resources.
        tap(R.string.more_screen_item_my_mcn_redirect)
        val store = nextStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(text(R.string.store_uri_my_mcn), store.dataString)

        val app = ComponentName(text(R.string.my_mcn_package_name), "app.Main")
        // Registers a launcher activity for the package, so the package manager resolves it like
        // an installed app.
        shadowOf(context.packageManager).addActivityIfNotPresent(app)
        shadowOf(context.packageManager).addIntentFilterForActivity(app,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        tap(R.string.more_screen_item_my_mcn_redirect)
        // With the app present, the item launches that activity instead of the store page.
        assertEquals(app, nextStarted().component)
    }

    private fun user() = runBlocking { UserDataStoreImpl(context).getUserData() }

    private fun logOut() {
        launch()
        // A registration means sign-in and SIP set-up are done, so the log-out has something to
        // undo.
        waitFor { registered().isNotEmpty() }
        showMore()
        tap(R.string.more_screen_item_logout)
        waitFor(R.string.more_screen_alert_logout_text)
        tap(R.string.more_screen_alert_logout_confirm)
        // Each effect is polled on its own: the user data, then the SIP accounts, then the session
        // on the server.
        waitFor { user() == null }
        waitFor { sipAccounts().isEmpty() }
        // The server must refuse the old cookies, so the session really ended there.
        waitFor { call("GET", "base/api/protected/api/checkAuth").contains("unauthorized") }
    }

    @Test
    fun logOutEndsTheSessionClearsTheStoresAndStartsAtSignIn() {
        logOut()
        // Log-out restarts MainActivity, and the application's shadow records that intent.
        val restart = shadowOf(activity!!.get().application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // CLEAR_TASK must be set, so no earlier screen remains behind the restart.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(registered().isEmpty())

        activity!!.pause().stop().destroy()
        // Starts a new activity from the restart intent, as the system would, and it must show the
        // sign-in screen.
        activity = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        waitFor(R.string.login_screen_button)
    }

    @Test
    fun theNextSignInSeesNothingOfTheUserBefore() {
        logOut()
        // The old screen is closed before the next sign-in, so only the stores can carry anything
        // over.
        activity!!.pause().stop().destroy()
        activity = null
        // Boris signs in on the same device, with the stores as the log-out left them.
        runBlocking {
            val auth = authRepository()
            // The BORIS login is confirmed with the code the server last generated for it.
            auth.authorization(BORIS).getOrThrow()
            auth.confirm(app.server.lastCode(BORIS), AuthMethods.OTP).getOrThrow()
        }

        launchMore()
        waitFor("Boris Ivanov")
        // The new user's name shows and the previous user's does not.
        assertTrue(!shows("Anna Petrova"))
        // No SIP registration survives the log-out.
        assertTrue(registered().isEmpty())
        assertEquals("Boris Ivanov", user()!!.fullName)
    }

    @Test
    fun exitUnregistersTheNumbersAndClosesTheTasks() {
        // A shadow app task registered with ActivityManager lets the test see exit finish and
        // remove it.
        val task = ShadowAppTask.newInstance()
        shadowOf(context.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        launch()
        waitFor { registered().isNotEmpty() }
        showMore()
        tap(R.string.more_screen_item_exit)
        waitFor(R.string.more_screen_alert_exit_text)
        // The exit alert uses the log-out confirm label for its confirm button.
        tap(R.string.more_screen_alert_logout_confirm)
        waitFor { shadowOf(task).isFinishedAndRemoved }
        assertTrue(registered().isEmpty())
    }
}
