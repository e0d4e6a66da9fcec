/*
 * Keeps the showcase screen's dark theme flag in Compose state. On creation it collects values
 * from IsDarkThemeUseCase in viewModelScope and stores each one, and composables read the latest
 * value through isDarkTheme.
 */
package com.norravan.softphone.presentation.screens.more.screens.showcase

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ShowcaseViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) :
    ViewModel() {

    /**
     * Starts as false, so readers see the light theme until the first value arrives.
     */
    private val isDarkThemeState = mutableStateOf(false)
    val isDarkTheme get() = isDarkThemeState.value

    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect {
                setDarkTheme(it)
            }
        }
    }

    private fun setDarkTheme(isDark: Boolean) {
        isDarkThemeState.value = isDark
    }
}
