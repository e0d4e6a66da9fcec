package com.norravan.softphone.presentation.screens.contacts

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norravan.softphone.core.Utils
import com.norravan.softphone.data.cookie.AddCookiesInterceptor
import com.norravan.softphone.presentation.screens.more.AccountTestBase
import java.util.TimeZone
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.linphone.core.RemoteParty
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bottom tabs after a sign-in of the seed user Anna against the backend stand-in (as
 * [AccountTestBase] signs in), with the contacts permission granted too and the phone's contacts
 * served by [PhoneContacts]. The call log lives for the whole JVM, so each test starts it empty.
 * The screen is a phone's, so rows show their buttons.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class SignedInTestBase : AccountTestBase() {

    @Before
    fun contactsAndCallLog() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        // rows is static, so it must be cleared here or contacts from the previous test would
        // remain.
        PhoneContacts.rows.clear()
        // The provider is built afresh under ContactsContract.AUTHORITY, so content queries on
        // that authority reach it.
        Robolectric.buildContentProvider(PhoneContacts::class.java).create(ContactsContract.AUTHORITY)
        core.clearCallLogs()
        // The stand-in dates messages in its own time zone and the app reads those dates in the
        // phone's: both on one zone, as a phone and its operator at home are.
        standIn { settings().addProperty("timezone", TimeZone.getDefault().id) }
    }

    @After
    fun endCallsAndCallLog() {
        // Hangs up each call still on the core from the far side, so no call carries into the next
        // test.
        core.calls.forEach { RemoteParty.hangUp(it) }
        core.clearCallLogs()
    }

    /** The number of the SIP account the Phone tab shows as current once it has loaded them. */
    private var currentNumber = "74951234567"

    /** Puts the signed-in session on another of Anna's accounts, as choosing it in the app does. */
    protected fun useAccount(accountId: Long, number: String) {
        // Remembered so that a later launchOnNumber with no arguments waits for this number.
        currentNumber = number
        // The client carries the session cookies from authDataStore, so the request is made as the
        // signed-in user.
        val client = OkHttpClient.Builder().addInterceptor(AddCookiesInterceptor(authDataStore)).build()
        val request = Request.Builder()
            .url(app.server.baseUrl() + "base/api/protected/api/auth/account/$accountId").get().build()
        // The check fails the test unless the answer is a success whose body contains "ok":true.
        client.newCall(request).execute().use { check(it.isSuccessful && it.body!!.string().contains("\"ok\":true")) }
    }

    /**
     * Launches MainActivity and waits for the Phone tab to show the current SIP account (on one of
     * the given numbers), which the other tabs call and text from.
     */
    protected fun launchOnNumber(vararg currentNumbers: String = arrayOf(currentNumber)) {
        launch()
        // The Phone tab may show the number inside longer text, so it is matched as a substring.
        // Any one of the given numbers ends the wait.
        waitFor { currentNumbers.any { shows(Utils.formatPhoneNumber(it), substring = true) } }
    }

    /** Taps a tab of the bottom navigation bar and lets the old tab fade out (over 700 ms). */
    protected fun openTab(labelId: Int) {
        tap(labelId)
        // 1000 ms covers the 700 ms fade with time to spare.
        settle(1000)
    }

    /**
     * Polls for any node with the description and returns true or false without asserting.
     */
    protected fun showsDescription(description: String) =
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits for a screen that slides in (over 500 ms), and for the slide to end, so its buttons
     * are where a tap lands.
     */
    protected fun waitForScreen(condition: () -> Boolean) {
        waitFor(condition = condition)
        // First waits for the screen's own condition, then lets 700 ms pass so the 500 ms slide
        // can end.
        settle(700)
    }

    /** A phone contact: one row of the contacts provider per number. */
    protected fun contact(lookupKey: String, name: String, vararg numbers: String) {
        // Each number becomes its own row sharing the lookup key and name, and that shared key is
        // what ties the rows to one contact. Only the first number is marked primary.
        numbers.forEachIndexed { index, number ->
            PhoneContacts.rows += PhoneContacts.Row(lookupKey, name, number, isPrimary = index == 0)
        }
    }

    /**
     * The backend stand-in's state, for what no API of it offers: messages of other days and
     * options already on. Changed under the server's own lock.
     */
    protected fun <T> standIn(block: StandInState.() -> T): T {
        // Makes the private state field readable. The block runs with a StandInState wrapper as
        // receiver, and its result is returned to the caller.
        val field = app.server.javaClass.getDeclaredField("state").apply { isAccessible = true }
        val state = field.get(app.server)
        return synchronized(state) { StandInState(state).block() }
    }

    /**
     * Reads fields of the server's state by name through reflection. The lists and settings it
     * returns are the live objects, so changes reach the server.
     */
    class StandInState(private val state: Any) {
        @Suppress("UNCHECKED_CAST")
        fun list(name: String): MutableList<JsonObject> =
            state.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(state) as MutableList<JsonObject>

        fun settings(): JsonObject =
            state.javaClass.getDeclaredField("settings").apply { isAccessible = true }.get(state) as JsonObject

        /** A message of a number (a DID), as the stand-in stores one, sent the given minutes ago. */
        fun sms(number: String, peer: String, direction: String, text: String, minutesAgo: Number) {
            list("sms") += JsonObject().apply {
                // The size is read before the message is added. With seven messages stored, the
                // new one gets id 100007.
                addProperty("id", 100_000 + list("sms").size)
                addProperty("number", number)
                addProperty("peer", peer)
                addProperty("direction", direction)
                addProperty("type", "p2p")
                addProperty("message", text)
                // minutesAgo may be fractional: 1.5 gives a time 90000 ms before now.
                addProperty("time", System.currentTimeMillis() - (minutesAgo.toDouble() * 60_000).toLong())
            }
        }

        /** Turns an option of the telephony service of a number on or off, uncharged. */
        fun option(number: String, optionId: Int, on: Boolean) {
            // Finds the number's service of type 2, then the option by id. first throws if either
            // one is missing.
            val service = list("services").first { it["number"].asString == number && it["serviceType"].asInt == 2 }
            (service["options"] as JsonArray).map { it.asJsonObject }
                .first { it["id"].asInt == optionId }.addProperty("value", on)
        }

        /** A copy of a seed object with some fields changed, added to the same list. */
        fun copy(listName: String, match: (JsonObject) -> Boolean, changes: JsonObject.() -> Unit) {
            // Round-trips through JSON text to get a deep copy, so the changes leave the seed
            // object untouched. first throws if nothing matches.
            val copy = JsonParser.parseString(list(listName).first(match).toString()).asJsonObject
            copy.changes()
            list(listName) += copy
        }
    }

    companion object {
        /** Anna's account whose number, 79585550101, can send SMS. */
        const val SMS_ACCOUNT = 100002L
        const val SMS_NUMBER = "79585550101"
    }
}

/**
 * The phone's contacts provider for the tests: it answers the query for phone rows of
 * ContactsContract.Data from [rows].
 */
class PhoneContacts : ContentProvider() {
    /**
     * One phone number of a contact. isPrimary is written to the IS_PRIMARY column as 1 or 0.
     */
    data class Row(val lookupKey: String, val name: String, val number: String, val isPrimary: Boolean)

    /**
     * Reports the provider ready; all data lives in rows.
     */
    override fun onCreate() = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        // The columns are fixed; projection, selection and sortOrder are not applied.
        val cursor = MatrixCursor(
            arrayOf(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
                ContactsContract.Contacts.PHOTO_URI,
            )
        )
        val mimeType = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        // Rows are served when the query passes no arguments or names the phone MIME type among
        // them. A query for any other kind gets an empty cursor.
        if (selectionArgs == null || mimeType in selectionArgs) {
            rows.forEach {
                cursor.addRow(
                    arrayOf(
                        mimeType, it.lookupKey, it.name, it.number,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, if (it.isPrimary) 1 else 0, null,
                    )
                )
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    /**
     * Writes change nothing: insert returns no uri, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        /**
         * Shared by every provider instance and by the tests through contact.
         */
        val rows = mutableListOf<Row>()
    }
}
