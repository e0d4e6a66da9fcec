/*
 * Checks the Contacts tab against the phone contacts served by the test provider: listing,
 * searching by name or number, opening a contact, calling it and texting it. Before each test two
 * contacts are added. One has two numbers, and the other's number begins with the trunk prefix 8.
 * Each test then launches on the current SIP account and opens the tab. Numbers are compared in
 * the form Utils.formatPhoneNumber gives, which is the form the screen draws.
 */
package com.norravan.softphone.presentation.screens.contacts

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.norravan.softphone.R
import com.norravan.softphone.core.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactsTest : SignedInTestBase() {
    /**
     * Formatted once so assertions match the drawn text whatever spacing the input number had.
     */
    private val ivanMobile = Utils.formatPhoneNumber("+7 916 111-22-33")
    private val ivanOffice = Utils.formatPhoneNumber("+7 495 765-43-21")

    @Before
    fun phoneContacts() {
        contact("ivan-key", "Ivan Sokolov", "+7 916 111-22-33", "+7 495 765-43-21")
        contact("maria-key", "Maria Lebedeva", "8 (903) 222-33-44")
    }

    private fun openContacts() {
        // Both names must be listed before the test goes on, which means the tab has loaded the
        // provider's rows.
        openTab(R.string.bottom_nav_bar_contacts)
        waitFor { shows("Ivan Sokolov") && shows("Maria Lebedeva") }
    }

    private fun openIvan() {
        tap("Ivan Sokolov")
        // The other contact's name disappearing shows that the list was left for the details
        // screen. waitForScreen also lets the slide finish.
        waitForScreen { shows(ivanMobile) && !shows("Maria Lebedeva") }
    }

    private fun search(query: String) {
        // The tab has a single text input, the search field.
        val field = compose.onNode(hasSetTextAction())
        field.performTextClearance()
        field.performTextInput(query)
        settle(300)
    }

    /** The phone's contacts are listed and found by a part of the name or of the number. */
    @Test
    fun listsAndSearchesThePhonesContacts() {
        // Added before launch because the list is loaded when the tab opens. The lowercase name
        // tests how sections sort it.
        contact("igor-key", "igor", "+7 916 444-55-66")
        launchOnNumber()
        openContacts()
        // A name in small letters stands in its letter's one section, and each contact once.
        assertTrue(shows("igor"))
        // Exactly one node carries the name: a contact with two numbers is still listed as one
        // row.
        assertEquals(1, compose.onAllNodesWithText("Ivan Sokolov").fetchSemanticsNodes().size)

        search("mar")
        waitFor { !shows("Ivan Sokolov") }
        assertTrue(shows("Maria Lebedeva"))

        // The number's trunk prefix 8 counts as 7, as the search turns both into 7.
        search("8903222")
        waitFor { shows("Maria Lebedeva") && !shows("Ivan Sokolov") }

        // 916111 is a run of digits inside the first contact's mobile number 79161112233, and in
        // neither of the other contact's numbers.
        search("916111")
        waitFor { shows("Ivan Sokolov") && !shows("Maria Lebedeva") }
    }

    /** A contact opens with its name and every number. */
    @Test
    fun opensAContactWithItsNumbers() {
        launchOnNumber()
        openContacts()
        openIvan()
        assertTrue(shows(ivanOffice))
        assertTrue(shows("Ivan Sokolov"))
    }

    /** The call button of a contact calls its first number from the current SIP account. */
    @Test
    fun callsAContact() {
        launchOnNumber()
        openContacts()
        // The call button is found as a clickable node whose parent carries the contact's name.
        compose.onNode(hasClickAction() and hasParent(hasText("Ivan Sokolov"))).performClick()
        // Waits for a core call whose remote user is the mobile number written as bare digits: +7
        // 916 111-22-33 becomes 79161112233.
        waitFor { core.calls.any { it.remoteAddress.username == "79161112233" } }
    }

    /** From a contact's 79 number an SMS conversation opens, sent from the SMS number. */
    @Test
    fun textsAContact() {
        // Switches the session to the SMS-capable account before launch, so the Phone tab shows
        // its number as current.
        useAccount(SMS_ACCOUNT, SMS_NUMBER)
        launchOnNumber()
        openContacts()
        openIvan()
        val message = context.getString(R.string.content_description_message)
        // The message button is picked both by its description and by sitting beside the mobile
        // number, not the office one.
        compose.onNode(hasContentDescription(message) and hasParent(hasText(ivanMobile))).performClick()
        waitFor { shows(context.getString(R.string.sms_screen_send_message_placeholder)) }
        // The conversation's header: the number, and the contact's name under it.
        assertTrue(shows(Utils.formatPhoneNumber("79161112233")))
        assertTrue(shows("Ivan Sokolov"))
        // The History tab label is gone, so the conversation opened over the tabs.
        assertFalse(shows(context.getString(R.string.bottom_nav_bar_history)))
    }
}
