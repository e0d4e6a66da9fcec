/*
 * The More screen is driven through the account test base. One test checks the card of the account
 * signed in by default and the items that each of the Management, Settings and Help tabs lists.
 * The other checks which items disappear for the BORIS account, whose profile is not verified.
 * After each tab switch the test waits for one item of the new tab before it checks the rest, so
 * the tab has rendered before shows is asked.
 */
package com.norravan.softphone.presentation.screens.more

import com.norravan.softphone.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More menu with its Management, Settings and Help tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MoreTest : AccountTestBase() {

    @Test
    fun tabsShowTheirItemsAndTheCardShowsTheUser() {
        launchMore().run {
            waitFor("Anna Petrova")
            // The card carries both the full name and the short form with initials.
            assertTrue(shows("A. S. Petrova"))
            assertTrue(shows(R.string.more_screen_profile_verify_success))
            listOf(
                R.string.more_screen_item_telephony, R.string.more_screen_item_roaming_calc, R.string.showcase_title,
                R.string.more_screen_item_redirection, R.string.more_screen_item_logout,
            ).forEach { assertTrue(text(it), shows(it)) }

            tap(R.string.more_screen_tab_row_settings)
            waitFor(R.string.more_screen_item_calling_account)
            assertTrue(shows(R.string.more_screen_item_ringtone))

            tap(R.string.more_screen_tab_row_help)
            waitFor(R.string.more_screen_item_knowledge_base)
            assertTrue(shows(R.string.more_screen_item_support))
        }
    }

    @Test
    fun unverifiedUserHasNoShowcaseForwardingOrTelephony() {
        signInAs(BORIS)
        launchMore().run {
            waitFor("Boris Ivanov")
            assertTrue(shows(R.string.more_screen_profile_verify_denied))
            // The roaming calculator stays for an unverified account, so the gate covers only the
            // showcase, forwarding and telephony items.
            assertTrue(shows(R.string.more_screen_item_roaming_calc))
            assertFalse(shows(R.string.showcase_title))
            assertFalse(shows(R.string.more_screen_item_redirection))
            assertFalse(shows(R.string.more_screen_item_telephony))
        }
    }
}
