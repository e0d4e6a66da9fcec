/*
 * Backs the language screen: it mirrors the app's dark-theme flow into Compose state, reads the
 * selected language from the localization manager, and on selection stores the new locale and then
 * restarts the process.
 */
package com.norravan.softphone.presentation.screens.more.screens.language

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jakewharton.processphoenix.ProcessPhoenix
import com.norravan.softphone.di.LocalizationManager
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.screens.more.screens.language.models.Languages
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val localizationManager: LocalizationManager,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Compose state, so composables reading isDarkTheme() recompose on theme changes; false until
     * the flow first emits.
     */
    private val darkThemeState = mutableStateOf(false)

    init {
        // Collection lasts the ViewModel's lifetime and is cancelled with viewModelScope.
        viewModelScope.launch {
            isDarkThemeUseCase.invoke().collect { value ->
                setDarkTheme(value)
            }
        }
    }

    fun setDarkTheme(darkTheme: Boolean) {
        darkThemeState.value = darkTheme
    }

    fun isDarkTheme(): Boolean {
        return darkThemeState.value
    }

    /**
     * Read on each access, so it follows the manager's current selection.
     */
    val currentLanguage: String get() {
        return localizationManager.getSelectedLang()
    }

    fun setLocales(language: Languages) {

        viewModelScope.launch {
            // The locale is stored before the restart, since both calls run in order inside this
            // coroutine.
            localizationManager.setLocale(language.shortName)
            restartApp(context)
        }
    }


    private fun restartApp(context: Context) {
        // ProcessPhoenix kills and relaunches the app process.
        ProcessPhoenix.triggerRebirth(context)
    }

}
