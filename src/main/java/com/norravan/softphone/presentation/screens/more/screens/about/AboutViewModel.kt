/*
 * Exposes the app's dark-theme setting to the About screen by collecting the flow from
 * IsDarkThemeUseCase into Compose state, starting in init on viewModelScope so collection ends
 * when the view model is cleared.
 */
package com.norravan.softphone.presentation.screens.more.screens.about

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) : ViewModel() {
    /**
     * Starts as false, so isDarkTheme reports the light theme until the flow first emits; Compose
     * readers recompose on each later change.
     */
    private val isDarkThemeState = mutableStateOf(false)

    fun isDarkTheme() = isDarkThemeState.value

    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect(::setDarkTheme)
        }
    }

    private fun setDarkTheme(isDarkTheme: Boolean) {
        this.isDarkThemeState.value = isDarkTheme
    }
}
