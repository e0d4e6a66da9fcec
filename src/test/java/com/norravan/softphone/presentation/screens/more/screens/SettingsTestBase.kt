/*
 * Base for the Settings and Help page tests of the More tab. It puts the shared settings store
 * back to known values before and after every test, because that store survives across tests in
 * one JVM. It also grants contacts permission so the screens open without a permission prompt. Its
 * helpers open a More-tab page by its tab title and an item on it, settling 800 ms after each tap
 * so the next screen has composed before callers look for text.
 */
package com.norravan.softphone.presentation.screens.more.screens

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.presentation.screens.more.AccountTestBase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Settings and Help pages of the More tab, on a phone-sized screen, with the app's settings
 * at their defaults (the settings store lives as long as the JVM).
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class SettingsTestBase : AccountTestBase() {
    /**
     * Built on the test context, so it reads and writes the same store the app uses.
     */
    protected val settings = SettingsDataStoreImpl(context)

    @Before
    fun defaultSettings(): Unit = runBlocking {
        // The theme, auto-add-plus and language values match what the theme, switch and language
        // tests expect to find first.
        settings.setTheme(ThemeMode.AUTO)
        settings.setAutoAddPlus(false)
        settings.setSelectedLanguage("English")
        // READ_CONTACTS is granted on the application shadow before launch, so screens that read
        // contacts do not stop at a permission request.
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    /** The settings store outlives the test: the next tests of the JVM find it at its defaults. */
    @After
    fun restoreDefaultSettings() = defaultSettings()

    /** Launches the app, opens the More tab and its page with the given tab title. */
    protected fun openMoreTab(tab: Int): MainActivity {
        // launchMore comes from AccountTestBase and returns with the More tab showing.
        val main = launchMore()
        tap(tab)
        settle(800)
        return main
    }

    /** Opens the More tab's page and the item on it. */
    protected fun openItem(tab: Int, item: Int): MainActivity {
        val main = openMoreTab(tab)
        waitFor(item)
        tap(item)
        settle(800)
        return main
    }

    /**
     * Requiring a click action as well as the text skips plain labels with the same words; onNode
     * still fails if two clickable nodes match.
     */
    protected fun clickable(text: String): SemanticsNodeInteraction = compose.onNode(hasText(text) and hasClickAction())
}
