/*
 * Holds the header's dark-theme flag in Compose state and updates it from the use case's flow for
 * as long as the view model lives.
 */
package com.norravan.softphone.presentation.screens.more.screens.permissions

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class PermissionsViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) : ViewModel() {
    /**
     * Stays false until the flow emits its first value.
     */
    private val isDarkThemeState = mutableStateOf(false)

    init {
        viewModelScope.launch { isDarkThemeUseCase().collect { setDarkTheme(it) } }
    }

    private fun setDarkTheme(isDarkTheme: Boolean) {
        isDarkThemeState.value = isDarkTheme
    }

    /**
     * A composable that reads this value recomposes whenever a new theme value arrives.
     */
    fun isDarkTheme() = isDarkThemeState.value
}
