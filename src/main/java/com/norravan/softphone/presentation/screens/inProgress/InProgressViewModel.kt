/*
 * Holds the dark-theme flag for the in-progress screen. On creation it collects the theme use
 * case's flow in viewModelScope and copies each emitted value into Compose state, which the screen
 * reads through isDarkTheme.
 */
package com.norravan.softphone.presentation.screens.inProgress

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class InProgressViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
): ViewModel() {

    /**
     * Starts false, so the header draws in light mode until the flow first emits.
     */
    private val darkThemeState = mutableStateOf(false)
    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect { isDarkTheme ->
                setDarkTheme(isDarkTheme)
            }
        }
    }

    /**
     * Reading Compose state here makes the calling composable recompose when the flag changes.
     */
    fun isDarkTheme() = darkThemeState.value
    private fun setDarkTheme(isDarkTheme: Boolean) {
        darkThemeState.value = isDarkTheme
    }

}
