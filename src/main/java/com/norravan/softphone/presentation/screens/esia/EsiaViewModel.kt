/*
 * Backs the identity-service web screen. It builds the login and verify page addresses from the
 * server root, mirrors the app's dark-theme setting into Compose state, and stores the cookies the
 * screen hands over. The theme flow is collected from creation until the ViewModel is cleared.
 */
package com.norravan.softphone.presentation.screens.esia

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.BuildConfig
import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStore
import com.norravan.softphone.di.SERVER_PROPERTY
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class EsiaViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val authDataStore: AuthDataStore
) : ViewModel() {
    /**
     * The identity-service pages sit under the server root: the softphone.server system property
     * when set, else BASE_URL.
     */
    private val serverRoot = System.getProperty(SERVER_PROPERTY) ?: "${BuildConfig.BASE_URL}/"

    /**
     * The path is appended directly, so the server root has to end with a slash; the BASE_URL
     * branch adds one, and the system property must carry its own.
     */
    val urlForLogin = serverRoot + "web/esia/login"

    /**
     * The screen appends the contragent id.
     */
    val urlForVerify = serverRoot + "web/esia/verify/"

    private val isDarkThemeState = mutableStateOf(false)

    init {
        viewModelScope.launch { isDarkThemeUseCase().collect { setDarkTheme(it) } }
    }

    private fun setDarkTheme(isDarkTheme: Boolean) {
        isDarkThemeState.value = isDarkTheme
    }

    /**
     * The screen reads this from Compose state, so a theme change recomposes it; the value is
     * false until the flow delivers its first one.
     */
    fun isDarkTheme() = isDarkThemeState.value

    fun saveCookie(cookies: Set<String>) {
        // Saving runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch { authDataStore.saveCookies(cookies) }
    }
}
