/*
 * Keeps the app's chosen language as a short code and moves between the stored language name and
 * that code. setResources reads the stored choice and applies its locale; setLocale only records a
 * new choice. The locale therefore takes effect only on the next setResources call.
 */
package com.norravan.softphone.di

import android.content.res.Resources
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import com.norravan.softphone.presentation.screens.more.screens.language.models.Languages
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The settings store keeps the language's name (for example "English"); callers see its short
 * code (for example "en").
 */
@Singleton
class LocalizationManager @Inject constructor(
    private val settingsDataStore: SettingsDataStore
) {
    /**
     * Starts as the device locale's language and keeps that value until a stored name matches a
     * known language.
     */
    private var selectedLang: String = Locale.getDefault().language

    /**
     * Reads the stored language and applies its locale to the given resources.
     */
    suspend fun setResources(resources: Resources) {
        val languageName = settingsDataStore.getSelectedLanguage()
        // If the stored name is unknown or missing, selectedLang keeps its previous value, which
        // is then the language applied.
        Languages.entries.firstOrNull { it.localName == languageName }?.let {
            selectedLang = it.shortName
        }
        val locale = Locale(selectedLang)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Only the given resources are updated. Locale.setDefault above changes the default for
        // the whole process.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun getSelectedLang(): String = selectedLang

    /**
     * An unknown short code is ignored: nothing is stored and selectedLang stays the same.
     */
    suspend fun setLocale(shortName: String) {
        Languages.entries.firstOrNull { it.shortName == shortName }?.let {
            settingsDataStore.setSelectedLanguage(it.localName)
            selectedLang = shortName
        }
    }
}
