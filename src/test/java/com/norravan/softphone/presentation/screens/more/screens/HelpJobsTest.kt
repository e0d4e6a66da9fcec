/*
 * These tests open Help items through the settings test base and check what follows: the about
 * screen's text, the intents that leave the app for mail and for a browser tab, and a brief
 * in-progress screen. Started activities are read from the shadow application's queue, so each
 * test takes the next intent right after the tap that caused it. The knowledge-base test steps the
 * Compose clock frame by frame, so it can see a screen that shows only briefly.
 */
package com.norravan.softphone.presentation.screens.more.screens

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.norravan.softphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Help page of the More tab: knowledge base, developer support and about. */
@RunWith(RobolectricTestRunner::class)
class HelpJobsTest : SettingsTestBase() {

    /** The about screen names the app version and the Android version and ABI it runs on. */
    @Test
    fun aboutShowsTheAppAndAndroidVersions() {
        openItem(R.string.more_screen_tab_row_help, R.string.more_screen_item_about)
        // The expected line is built from the release and first supported ABI that the test
        // platform reports, so it holds whatever platform Robolectric emulates.
        waitFor { shows("Android ${Build.VERSION.RELEASE} ${Build.SUPPORTED_ABIS[0]}") }
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        // Both the version and the format string come from the package and its resources, so the
        // test checks only that the version is filled in.
        assertTrue(shows(context.getString(R.string.about_screen_softphone_version, version)))
    }

    /** "Report a problem" offers the mail apps a message to the developers' support. */
    @Test
    fun reportAProblemWritesAnEmailToDeveloperSupport() {
        openItem(R.string.more_screen_tab_row_help, R.string.more_screen_item_dev_support)
        // Only a chooser is started, and the mail intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The deprecated untyped getParcelableExtra is used because the typed overload exists only
        // from API 33.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // A SENDTO intent with a mailto URI offers only mail apps, and the scheme-specific part is
        // the recipient.
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("dev-support@mail.example", mail.data!!.schemeSpecificPart)
    }

    /**
     * The knowledge base opens the help center in a browser tab; the in-progress screen
     * stands under its title while the tab opens and leaves again, back to the Help page.
     */
    @Test
    fun knowledgeBaseOpensTheHelpCenterOverTheInProgressScreen() {
        openMoreTab(R.string.more_screen_tab_row_help)
        waitFor { shows(R.string.more_screen_item_knowledge_base) }
        tap(R.string.more_screen_item_knowledge_base)
        // The More page has no back arrow; the in-progress screen's header has one.
        var inProgressShown = false
        // The in-progress screen may last only a few frames, so the clock is stepped one frame at
        // a time for 30 frames and the back arrow is sampled each time. inProgressShown stays true
        // once seen, whereas a single check after settle would miss it.
        repeat(30) {
            compose.mainClock.advanceTimeByFrame()
            inProgressShown = inProgressShown || backArrowShown()
        }
        // The pause lets the tab start and the in-progress screen leave before the checks that
        // follow.
        settle(1500)
        assertTrue(inProgressShown)

        val tab = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://knowledge.example/", tab.dataString)
        // After the tab has opened, the arrow is gone and the Help items are shown again.
        assertTrue(!backArrowShown())
        assertTrue(shows(R.string.more_screen_item_about))
    }

    /**
     * fetchSemanticsNodes returns an empty list when nothing matches instead of failing, so this
     * can be sampled on any frame.
     */
    private fun backArrowShown() =
        compose.onAllNodesWithContentDescription("common arrow back").fetchSemanticsNodes().isNotEmpty()
}
