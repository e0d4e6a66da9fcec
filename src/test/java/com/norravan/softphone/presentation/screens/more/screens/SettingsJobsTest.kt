/*
 * Exercises the Settings page of the More tab: each test opens an item through the base class
 * helpers, acts on Compose nodes, and then checks either the settings store or what the app
 * started. The calling-UI test watches the services started on the application. The language test
 * plays out the app's self-restart by destroying the activity and building a new MainActivity. The
 * ringtone test answers the picker intent through the activity shadow. The JVM default locale is
 * captured when the instance is built and put back after each test, because the language switch
 * changes it.
 */
package com.norravan.softphone.presentation.screens.more.screens

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.media.RingtoneManager
import android.net.Uri
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.infrastructure.NativeCallService
import com.norravan.softphone.infrastructure.OwnCallService
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Settings page of the More tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : SettingsTestBase() {

    /**
     * Captured at construction, before any test body can change the default locale.
     */
    private val locale: Locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
    }

    /** Waits for the app to start the given service. */
    private fun waitForStart(service: Class<*>) =
        waitFor { shadowOf(context as Application).nextStartedService?.component?.className == service.name }

    @Test
    fun theCallingUiSwitchesBetweenTheSystemAndTheAppsOwnScreens() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_calling_account)
        waitFor(R.string.calling_account_screen_native_telephony)
        compose.onAllNodes(isSelectable())[1].performClick()
        // Each poll reads the first value of the setting's flow, so the wait ends once the click
        // has been written to the store.
        waitFor { runBlocking { settings.getIsNativeCallingView().first() } }
        waitForStart(NativeCallService::class.java)

        compose.onAllNodes(isSelectable())[0].performClick()
        waitFor { !runBlocking { settings.getIsNativeCallingView().first() } }
        waitForStart(OwnCallService::class.java)
    }

    @Test
    fun thePermissionsScreenNamesEachPermissionTheAppUses() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_permissions)
        waitFor(R.string.permissions_screen_contacts)
        listOf(
            R.string.permissions_screen_contacts_description, R.string.permissions_screen_microphone,
            R.string.permissions_screen_calling, R.string.permissions_screen_notifications,
        ).forEach { assertTrue(text(it), shows(it)) }
    }

    /** A text in the given language, whichever the app shows now. */
    private fun textIn(language: String, id: Int, vararg args: Any): String =
        context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(Locale(language)) })
            .getString(id, *args)

    /**
     * Picks the language on the Language screen (shown in the language with code [from]) and
     * confirms; once the app asks for its restart, starts it again the way the restart does and
     * opens the More tab in the language with code [to].
     */
    private fun chooseLanguage(name: String, from: String, to: String) {
        // The language list entries are matched by their visible name together with a click
        // action.
        toggle(clickable(name))
        // The confirmation alert is still in the old language and names the chosen language inside
        // its text, so it is formatted with that language's resources.
        waitFor(textIn(from, R.string.language_screen_alert_description, name))
        tap(textIn(from, R.string.language_screen_alert_confirm_btn_title))
        // The store keeps the language by its display name, for example "Русский", rather than by
        // its code.
        waitFor { runBlocking { settings.getSelectedLanguage() } == name }
        // The app asks for its restart by starting this activity. Robolectric only records the
        // start, so the test performs the restart itself on the next lines.
        waitFor { shadowOf(context as Application).nextStartedActivity?.component?.className == "com.jakewharton.processphoenix.PhoenixActivity" }
        // Tearing down the old activity and assigning the freshly set-up MainActivity to activity
        // makes the base helpers act on the restarted app.
        activity!!.pause().stop().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The bottom bar label in the target language shows that the new activity picked up the
        // stored locale.
        waitFor(textIn(to, R.string.bottom_nav_bar_more))
        tap(textIn(to, R.string.bottom_nav_bar_more))
        waitFor(textIn(to, R.string.more_screen_tab_row_management))
    }

    @Test
    fun theAppRestartsInTheLanguageChosen() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_language)
        // This build (the MCN flavour the code names) offers English and Russian.
        waitFor("Русский")
        assertTrue(shows("English"))
        // Without different labels in the two languages, the restart checks below would pass even
        // if the language never changed.
        assertNotEquals(textIn("en", R.string.bottom_nav_bar_more), textIn("ru", R.string.bottom_nav_bar_more))
        chooseLanguage("Русский", "en", "ru")
        assertEquals("ru", Locale.getDefault().language)

        // After the restart the Settings tab and the Language item are found by their Russian
        // labels.
        tap(textIn("ru", R.string.more_screen_tab_row_settings))
        settle(800)
        tap(textIn("ru", R.string.more_screen_item_language))
        waitFor("English")
        // Switching back to English runs the same restart path in the other direction, from "ru"
        // resources to "en".
        chooseLanguage("English", "ru", "en")
    }

    @Test
    fun theRingtonePickedIsStored() {
        // The ringtone item launches the system picker for a result instead of opening a screen.
        val main = openMoreTab(R.string.more_screen_tab_row_settings)
        waitFor(R.string.more_screen_item_ringtone)
        tap(R.string.more_screen_item_ringtone)
        settle(300)
        val picker = shadowOf(main).peekNextStartedActivityForResult().intent
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.action)

        // Only equality between this URI and the stored one is checked.
        val picked = Uri.parse("content://media/internal/audio/media/42")
        // Delivers RESULT_OK with the picked-URI extra, as the system picker would. The screen's
        // result handler must then write that URI to the store.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        waitFor { runBlocking { settings.getRingtoneUri() } == picked }
    }

    @Test
    fun additionalSettingsAreStored() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_additionally)
        waitFor(R.string.additionally_screen_theme_title)

        // The switches: dark theme, start with the system, auto-add "+", push mode.
        val switches = compose.onAllNodes(isToggleable())
        // The first switch is the theme; on it the store holds "BLACK". The second switch, start
        // with the system, is left alone.
        toggle(switches[0])
        waitFor { runBlocking { settings.getTheme().first() } == "BLACK" }
        toggle(switches[2])
        waitFor { runBlocking { settings.getAutoAddPlus().first() } }
        // The base class does not reset push mode, so the test reads its current value and only
        // checks that the toggle flips it.
        val pushMode = runBlocking { settings.getPushMode().first() }
        toggle(switches[3])
        waitFor { runBlocking { settings.getPushMode().first() } != pushMode }
    }
}
