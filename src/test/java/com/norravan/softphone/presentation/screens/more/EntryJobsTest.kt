/*
 * Two ways into the app are checked through the account test base. First, with the ESIA_ENABLE
 * remote-config value forced on, Home for the BORIS account shows a verification prompt in place
 * of the dial pad, and that prompt's button starts an outside view of the server's
 * web/esia/verify/ page. Second, a launch intent carrying an androidx.navigation deep link opens
 * the route it names. The remote-config override applies to the whole process, so it is cleared in
 * a finally block even when an assertion fails.
 */
package com.norravan.softphone.presentation.screens.more

import android.content.Intent
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norravan.softphone.R
import com.norravan.softphone.localization.R as LocalizationR
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The verification Home asks an unverified user for, and the app opened by a deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EntryJobsTest : AccountTestBase() {

    @Test
    fun homeAsksAnUnverifiedUserToVerifyInsteadOfTheDialPadAndStartsTheVerification() {
        FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", true)
        try {
            signInAs(BORIS)
            val main = launch()
            waitFor(R.string.softphone_screen_no_verification_view_text)
            assertFalse(shows(R.string.to_call))

            toggle(compose.onNode(hasText(text(LocalizationR.string.login_by_esia)) and hasClickAction()))
            // The page opens in another app, so the test watches the activity's queue of started
            // intents instead of the screen. It polls because the intent may not be queued the
            // moment the tap returns.
            waitFor { shadowOf(main).peekNextStartedActivity() != null }
            val page = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            // Only the prefix is compared, so whatever the server appends after verify/ does not
            // affect the test.
            assertTrue(page.dataString!!.startsWith(app.server.baseUrl() + "web/esia/verify/"))
        } finally {
            FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", null)
        }
    }

    @Test
    fun aDeepLinkOpensTheRouteItNames() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("android-app://androidx.navigation/history_screen")))
        // The history screen's empty-list title is the proof that the deep link reached the
        // history route and not Home.
        waitFor(R.string.history_no_call_logs_title)
    }
}
