/*
 * Tests the beta warning shown before sign-in. Accepting leads to sign-in and is remembered;
 * declining exits the app and is not remembered. Each test resets the stored acceptance flag, so
 * the first start shows the warning. A second start then shows what the stored choice does on the
 * next launch.
 */
package com.norravan.softphone.presentation.screens.betaWarning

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

/** The beta build's warning, accepted once for good or declined. */
@RunWith(RobolectricTestRunner::class)
class BetaWarningTest : SignInTestBase() {

    @Before
    fun firstLaunch() = runBlocking { SettingsDataStoreImpl(context).setIsBetaWarningAccept(false) }

    @Test
    fun acceptMovesOnToSignInAndTheNextLaunchSkipsTheWarning() {
        start()
        waitFor(R.string.warning_screen_alert_text)
        tap(R.string.continue_btn)
        waitFor(R.string.login_screen_button)

        start()
        waitFor(R.string.login_screen_button)
        assertFalse(shows(R.string.warning_screen_alert_text))
    }

    @Test
    fun declineClosesTheAppAndTheNextLaunchWarnsAgain() {
        val main = start()
        waitFor(R.string.warning_screen_alert_text)
        // The decline tap ends the process, and the exit status captured while the tap runs must
        // be 0.
        val status = exitStatusDuring { tap(R.string.decline_btn) }
        assertEquals(0, status)
        assertTrue(main.isFinishing)

        // The warning shows again on the second start, which means declining stored no acceptance.
        start()
        waitFor(R.string.warning_screen_alert_text)
    }
}
