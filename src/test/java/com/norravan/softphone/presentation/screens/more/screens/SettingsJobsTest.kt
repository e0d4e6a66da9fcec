package com.norravan.softphone.presentation.screens.more.screens

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.norravan.softphone.R
import com.norravan.softphone.infrastructure.NativeCallService
import com.norravan.softphone.infrastructure.OwnCallService
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Settings page of the More tab (J59–J63). */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : SettingsTestBase() {

    private val locale: Locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
    }

    /** Waits for the app to start the given service. */
    private fun waitForStart(service: Class<*>) =
        waitFor { shadowOf(context as Application).nextStartedService?.component?.className == service.name }

    @Test
    fun j59_theCallingUiSwitchesBetweenTheSystemAndTheAppsOwnScreens() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_calling_account)
        waitFor(R.string.calling_account_screen_native_telephony)
        compose.onAllNodes(isSelectable())[1].performClick()
        waitFor { runBlocking { settings.getIsNativeCallingView().first() } }
        waitForStart(NativeCallService::class.java)

        compose.onAllNodes(isSelectable())[0].performClick()
        waitFor { !runBlocking { settings.getIsNativeCallingView().first() } }
        waitForStart(OwnCallService::class.java)
    }

    @Test
    fun j60_thePermissionsScreenNamesEachPermissionTheAppUses() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_permissions)
        waitFor(R.string.permissions_screen_contacts)
        listOf(
            R.string.permissions_screen_contacts_description, R.string.permissions_screen_microphone,
            R.string.permissions_screen_calling, R.string.permissions_screen_notifications,
        ).forEach { assertTrue(text(it), shows(it)) }
    }

    @Test
    fun j61_aLanguageChosenIsStoredAndTheAppRestarts() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_language)
        // This build (the MCN flavour the code names) offers English and Russian.
        waitFor("Русский")
        assertTrue(shows("English"))
        toggle(clickable("Русский"))
        waitFor(text(R.string.language_screen_alert_description, "Русский"))
        tap(R.string.language_screen_alert_confirm_btn_title)
        waitFor { runBlocking { settings.getSelectedLanguage() } == "Русский" }
        var next: Intent? = null
        waitFor { shadowOf(context as Application).nextStartedActivity?.also { next = it } != null }
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity", next!!.component!!.className)
    }

    @Test
    fun theLanguageChosenIsKeptWhenTheAppStartsAgain() {
        runBlocking { settings.setSelectedLanguage("Русский") }
        val main = launch()
        waitFor { main.resources.configuration.locales[0].language == "ru" }
        assertEquals("ru", Locale.getDefault().language)
    }

    @Test
    fun j62_theRingtonePickedIsStored() {
        val main = openMoreTab(R.string.more_screen_tab_row_settings)
        waitFor(R.string.more_screen_item_ringtone)
        tap(R.string.more_screen_item_ringtone)
        settle(300)
        val picker = shadowOf(main).peekNextStartedActivityForResult().intent
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.action)

        val picked = Uri.parse("content://media/internal/audio/media/42")
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        waitFor { runBlocking { settings.getRingtoneUri() } == picked }
    }

    @Test
    fun j63_additionalSettingsAreStored() {
        openItem(R.string.more_screen_tab_row_settings, R.string.more_screen_item_additionally)
        waitFor(R.string.additionally_screen_theme_title)

        // The switches: dark theme, start with the system, auto-add "+", push mode.
        val switches = compose.onAllNodes(isToggleable())
        toggle(switches[0])
        waitFor { runBlocking { settings.getTheme().first() } == "BLACK" }
        toggle(switches[2])
        waitFor { runBlocking { settings.getAutoAddPlus().first() } }
        val pushMode = runBlocking { settings.getPushMode().first() }
        toggle(switches[3])
        waitFor { runBlocking { settings.getPushMode().first() } != pushMode }
    }
}
