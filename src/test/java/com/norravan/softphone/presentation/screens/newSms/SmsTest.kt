package com.norravan.softphone.presentation.screens.newSms

import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.norravan.softphone.R
import com.norravan.softphone.core.Utils
import com.norravan.softphone.presentation.screens.contacts.SignedInTestBase
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SmsTest : SignedInTestBase() {
    private val office = Utils.formatPhoneNumber("74951234567")

    /**
     * Minutes ago that still fall on today, in the same order, even just after midnight: before
     * 01:40 they shrink with the time since midnight.
     */
    private fun today(minutesAgo: Long) = minutesAgo * minOf(1.0, LocalTime.now().toSecondOfDay() / 6000.0)

    /**
     * Anna on her SMS account with the SMS option on: a conversation with her contact Ivan and an
     * older one with her office number.
     */
    private fun conversations() {
        useAccount(SMS_ACCOUNT, SMS_NUMBER)
        contact("ivan-key", "Ivan Sokolov", "+7 916 111-22-33")
        standIn {
            option(SMS_NUMBER, 56, true)
            sms(SMS_NUMBER, "74951234567", "incoming", "The invoice is paid.", today(90))
            sms(SMS_NUMBER, "79161112233", "incoming", "Are we still on for Friday?", today(30))
            sms(SMS_NUMBER, "79161112233", "outgoing", "Yes, at seven.", today(20))
        }
    }

    private fun openSms() {
        openTab(R.string.bottom_nav_bar_sms)
    }

    private fun top(text: String) =
        compose.onAllNodesWithText(text).fetchSemanticsNodes().first().boundsInRoot.top

    private fun typeInto(text: String) {
        val field = compose.onNode(hasSetTextAction())
        field.performTextClearance()
        if (text.isNotEmpty()) field.performTextInput(text)
        settle(400)
    }

    private fun sendButton() = compose.onNodeWithContentDescription("send sms button")

    /** The conversations of the SMS number, newest first, each with its latest message. */
    @Test
    fun listsTheConversationsOfTheNumber() {
        conversations()
        launchOnNumber()
        openSms()
        waitFor { shows("Ivan Sokolov") && shows(office) }
        assertTrue(shows("Yes, at seven."))
        assertFalse(shows("Are we still on for Friday?"))
        assertTrue(shows("The invoice is paid."))
        assertTrue(top("Ivan Sokolov") < top(office))
    }

    /**
     * The week, the default, keeps the last seven days; the month the last thirty. Each is
     * asked of the server by its days, so a message a day older than the period stays out.
     */
    @Test
    fun filtersTheConversationsByPeriod() {
        conversations()
        standIn {
            sms(SMS_NUMBER, "79035550006", "incoming", "Six days ago", 6 * 1440L)
            sms(SMS_NUMBER, "79035550008", "incoming", "Eight days ago", 8 * 1440L)
            sms(SMS_NUMBER, "79035550029", "incoming", "Twenty-nine days ago", 29 * 1440L)
            sms(SMS_NUMBER, "79035550031", "incoming", "Thirty-one days ago", 31 * 1440L)
        }
        launchOnNumber()
        openSms()
        waitFor { shows("Ivan Sokolov") }
        assertTrue(shows("Six days ago"))
        assertFalse(shows("Eight days ago"))

        compose.onNodeWithContentDescription("date picker").performClick()
        waitForScreen { shows(context.getString(R.string.sms_screen_all_sms_bottom_sheet_date_picker_title)) }
        tap(context.getString(R.string.sms_screen_all_sms_date_picker_tab_month))
        waitFor { shows("Eight days ago") }
        assertTrue(shows("Twenty-nine days ago"))
        assertFalse(shows("Thirty-one days ago"))
        assertTrue(shows("Yes, at seven."))
    }

    /** The search keeps the conversations with the text, a name or a number in them. */
    @Test
    fun searchesTheConversations() {
        conversations()
        launchOnNumber()
        openSms()
        waitFor { shows("Ivan Sokolov") && shows(office) }

        // An older message of the conversation counts too.
        typeInto("friday")
        waitFor { !shows(office) }
        assertTrue(shows("Ivan Sokolov"))

        typeInto("7495123")
        waitFor { shows(office) && !shows("Ivan Sokolov") }

        typeInto("ivan")
        waitFor { shows("Ivan Sokolov") && !shows(office) }

        typeInto("nothing like this")
        waitFor { shows(context.getString(R.string.sms_screen_sms_not_found_text)) }
    }

    /** With two SMS numbers, the header switches the sender and so the conversations. */
    @Test
    fun picksTheSenderNumber() {
        conversations()
        val second = "79585550102"
        standIn {
            copy("devices", { it["name"].asString == "anna_line2" }) {
                addProperty("name", "anna_line3")
                addProperty("outboundDid", second)
                addProperty("intNumberName", "Third line")
            }
            copy("dids", { it["did"].asString == SMS_NUMBER }) {
                addProperty("id", "cd-1006")
                addProperty("did", second)
            }
            copy("services", { it["number"].asString == SMS_NUMBER }) {
                addProperty("id", 9005)
                addProperty("number", second.toLong())
            }
            option(second, 56, true)
            sms(second, "79035556677", "incoming", "Hello, third line.", today(10))
        }
        launchOnNumber(SMS_NUMBER, second)
        openSms()
        waitFor { shows("Yes, at seven.") || shows("Hello, third line.") }
        val onFirst = shows("Yes, at seven.")
        val target = Utils.formatPhoneNumber(if (onFirst) second else SMS_NUMBER)

        // The header names the current number and opens the selector.
        compose.onNode(hasClickAction() and hasText(Utils.formatPhoneNumber(if (onFirst) SMS_NUMBER else second), substring = true))
            .performClick()
        waitForScreen { shows(context.getString(R.string.select_number_title)) }
        compose.onNode(hasClickAction() and hasText(target, substring = true)).performClick()

        if (onFirst) {
            waitFor { shows("Hello, third line.") }
            assertFalse(shows("Yes, at seven."))
        } else {
            waitFor { shows("Yes, at seven.") }
            assertFalse(shows("Hello, third line."))
        }
    }

    /**
     * Without the "always send SMS" option the tab says so and offers it at its price; the
     * server turns it on and charges it, and the tab then offers a new message.
     */
    @Test
    fun connectsThePaidSmsOption() {
        useAccount(SMS_ACCOUNT, SMS_NUMBER)
        // The number's service may have a name in words.
        standIn { list("services").first { it["number"].asString == SMS_NUMBER }.addProperty("name", "Main line") }
        val balance = app.server.balance(SMS_ACCOUNT)
        launchOnNumber()
        openSms()
        val title = context.getString(R.string.sms_screen_all_sms_bottom_sheet_sms_option_title)
        waitForScreen { shows(title) }
        // The price comes with its period, which the description names once.
        val description = screenTexts().first { "99" in it }
        assertEquals(2, description.split(context.getString(R.string.per_month)).size)
        assertFalse(compose.onAllNodes(hasContentDescription("add new message")).fetchSemanticsNodes().isNotEmpty())

        tap(context.getString(R.string.connect_btn))
        waitFor { showsDescription("add new message") }
        assertFalse(shows(title))
        assertEquals(0, balance!!.subtract(BigDecimal(99)).compareTo(app.server.balance(SMS_ACCOUNT)))
    }

    /**
     * A conversation opens with its messages; an empty message is not sent, a written one is
     * sent from the SMS number, and a tapped message is copied.
     */
    @Test
    fun sendsAnSmsAndCopiesAMessage() {
        conversations()
        launchOnNumber()
        openSms()
        waitFor { shows("Ivan Sokolov") }
        tap("Ivan Sokolov")
        waitForScreen { shows("Are we still on for Friday?") }
        assertTrue(shows("Yes, at seven."))
        val stored = app.server.messages(SMS_NUMBER).size

        sendButton().performClick()
        settle(1500)
        assertEquals(stored, app.server.messages(SMS_NUMBER).size)

        typeInto("See you there.")
        sendButton().performClick()
        // A second message, sent before the first is confirmed, keeps its own text.
        typeInto("I will bring the papers.")
        sendButton().performClick()
        waitFor { app.server.messages(SMS_NUMBER).any { it["message"] == "I will bring the papers." } }
        val sent = app.server.messages(SMS_NUMBER).first { it["message"] == "See you there." }
        assertEquals("outgoing", sent["direction"])
        assertEquals("79161112233", sent["peer"])
        settle(1500)
        assertTrue(shows("I will bring the papers."))
        assertEquals(1, compose.onAllNodesWithText("See you there.").fetchSemanticsNodes().size)

        compose.onNode(hasText("Are we still on for Friday?")).performClick()
        settle(300)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Are we still on for Friday?", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        assertEquals(context.getString(R.string.saved), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The new-message screen hands its search result to the view model's LiveData from the effect
     * that collected it. On a phone that effect resumes on the main thread; the compose rule's
     * dispatcher resumes it on the search's own thread, where LiveData refuses values. Here
     * LiveData takes them from any thread, as it takes them from the main one.
     */
    private fun liveDataFromAnyThread() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            private val main = Handler(Looper.getMainLooper())
            private val io = DefaultTaskExecutor()
            override fun executeOnDiskIO(runnable: Runnable) = io.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) { main.post(runnable) }
            override fun isMainThread() = true
        })
    }

    @After
    fun liveDataOnTheMainThreadOnly() = ArchTaskExecutor.getInstance().setDelegate(null)

    /** A new message goes to a contact picked from the list, or to a typed number. */
    @Test
    fun startsANewSmsToAContactOrANumber() {
        liveDataFromAnyThread()
        conversations()
        contact("maria-key", "Maria Lebedeva", "+7 903 222-33-44")
        launchOnNumber()
        openSms()
        waitFor { showsDescription("add new message") }
        compose.onNodeWithContentDescription("add new message").performClick()
        waitForScreen { shows("Maria Lebedeva") && shows("Ivan Sokolov") }

        typeInto("iv")
        waitFor { !shows("Maria Lebedeva") }
        tap("Ivan Sokolov")
        waitForScreen { shows("Yes, at seven.") }
        compose.onNodeWithContentDescription("common arrow back").performClick()

        waitForScreen { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() && !shows("Yes, at seven.") }
        typeInto("79035556677")
        val button = context.getString(R.string.send_sms_button, "79035556677")
        waitFor { shows(button) }
        tap(button)
        waitFor { shows(context.getString(R.string.sms_screen_no_sms)) }
        assertTrue(shows(Utils.formatPhoneNumber("79035556677")))
    }

    /**
     * A conversation's messages stand under the day they were sent, oldest day on top, and the
     * conversation a message was just sent in comes first in the list.
     */
    @Test
    fun groupsMessagesByDayAndPutsTheLatestConversationFirst() {
        conversations()
        standIn { sms(SMS_NUMBER, "74951234567", "outgoing", "Is the invoice ready?", 2 * 1440L) }
        launchOnNumber()
        openSms()
        waitFor { shows(office) }
        tap(office)
        waitForScreen { shows("Is the invoice ready?") }
        val day = SimpleDateFormat("dd MMM", Locale.getDefault())
        val twoDaysAgo = day.format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        val today = day.format(Date())
        assertTrue(top(twoDaysAgo) < top("Is the invoice ready?"))
        assertTrue(top("Is the invoice ready?") < top(today))
        assertTrue(top(today) < top("The invoice is paid."))

        typeInto("Thank you.")
        sendButton().performClick()
        waitFor { app.server.messages(SMS_NUMBER).any { it["message"] == "Thank you." } }
        compose.onNodeWithContentDescription("common arrow back").performClick()
        waitFor { shows("Ivan Sokolov") && shows("Thank you.") }
        assertTrue(top(office) < top("Ivan Sokolov"))
    }
}
