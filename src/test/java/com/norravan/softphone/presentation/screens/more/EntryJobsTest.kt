package com.norravan.softphone.presentation.screens.more

import android.content.Intent
import android.net.Uri
import com.norravan.softphone.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J72 and J73: the verification Home asks an unverified user for, and the app opened by a deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EntryJobsTest : AccountTestBase() {

    @Test
    fun j72_homeAsksAnUnverifiedUserToVerifyInsteadOfTheDialPad() {
        signInAs(BORIS)
        launch()
        waitFor(R.string.softphone_screen_no_verification_view_text)
        assertFalse(shows(R.string.to_call))
    }

    @Test
    fun j73_aDeepLinkOpensTheRouteItNames() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("android-app://androidx.navigation/history_screen")))
        waitFor(R.string.history_no_call_logs_title)
    }
}
