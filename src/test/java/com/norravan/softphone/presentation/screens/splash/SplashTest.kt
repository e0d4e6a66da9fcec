/*
 * Exercises the launch through the splash screen against the test server's app check. Before each
 * test the beta warning is marked as not accepted, so a launch that passes the check ends on that
 * warning. One test sets the server's build range so the check answers blocked. Another installs a
 * package so the device counts as Android Go. Both read the process exit status through
 * exitStatusDuring and confirm the activity is finishing.
 */
package com.norravan.softphone.presentation.screens.splash

import android.content.pm.PackageInfo
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.exitStatusDuring
import com.norravan.softphone.presentation.screens.auth.SignInTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launch through the splash, against the backend stand-in's app check. */
@RunWith(RobolectricTestRunner::class)
class SplashTest : SignInTestBase() {

    @Before
    fun firstLaunch() = runBlocking { SettingsDataStoreImpl(context).setIsBetaWarningAccept(false) }

    @Test
    fun appTheServerCallsOkMovesOnToTheBetaWarning() {
        start()
        waitFor(R.string.warning_screen_alert_text)
    }

    @Test
    fun appTheServerCallsBlockedShowsTheExitAlertAndExitCloses() {
        // The app sends build 311; below the lowest build the server answers "blocked".
        app.server.setAppBuilds("com.norravan.softphone.beta", 312, 312)
        val main = start()
        waitFor(R.string.init_alert_blocked_title)
        assertTrue(shows(R.string.init_alert_blocked_description))
        assertFalse(shows(R.string.warning_screen_alert_text))

        // exitStatusDuring returns the status the app exits with while the block runs; 0 means a
        // normal exit.
        val status = exitStatusDuring { tap(R.string.exit_btn) }
        assertEquals(0, status)
        assertTrue(main.isFinishing)
    }

    @Test
    fun androidGoDeviceIsRefusedAndTheAppClosesAfterFourSeconds() {
        // Having this package installed is what makes the app treat the device as Android Go.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.mapslite" })
        var main: MainActivity? = null
        val status = exitStatusDuring {
            main = start()
            waitFor { ShadowToast.getTextOfLatestToast() == text(R.string.app_not_allow_on_device) }
            // 4500 ms covers the four-second delay before the app exits, plus a margin.
            settle(4_500)
        }
        assertEquals(0, status)
        assertTrue(main!!.isFinishing)
        // A refused device never gets as far as the beta warning.
        assertFalse(shows(R.string.warning_screen_alert_text))
    }
}
