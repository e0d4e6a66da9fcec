/*
 * Holds bottom-navigation UI state: a dark-theme flag and a press-twice-to-exit back handler. The
 * flag copies every value from the use-case flow, which is collected in viewModelScope. The back
 * handler counts presses: a second press while the count is still one calls onFinish. Any other
 * press shows a toast and starts a two-second timer that sets the count back to zero.
 */
package com.norravan.softphone.navigation.bottomNavigationNavHost

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class NavigationBottomViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) : ViewModel() {

    private var backPressedTimes = 0
    private var resetJob: Job? = null

    /**
     * Compose state, so a composable that reads isDarkTheme() recomposes when a new value is
     * collected; it is false until the flow first emits.
     */
    private val isDarkThemeState = mutableStateOf(false)

    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect {
                setDarkTheme(it)
            }
        }
    }

    private fun setDarkTheme(isDarkTheme: Boolean) {
        isDarkThemeState.value = isDarkTheme
    }

    fun isDarkTheme(): Boolean {
        return isDarkThemeState.value
    }

    fun onBackPressed(onFinish: () -> Unit, showToast: () -> Unit) {
        // Example: the first press moves the count from 0 to 1 and shows the toast, a second press
        // within 2000 ms finishes, and a later press starts over.
        when (backPressedTimes) {
            1 -> {
                onFinish.invoke()
            }
            else -> {
                backPressedTimes++
                showToast.invoke()
                // The press counter resets after 2 seconds; a pending reset is restarted.
                resetJob?.let {
                    viewModelScope.launch {
                        // The old timer is cancelled and joined before the new one is stored, so a
                        // stale reset cannot zero the count early.
                        it.cancelAndJoin()
                        resetJob = viewModelScope.launch {
                            delay(2000)
                            backPressedTimes = 0
                        }
                    }
                } ?: run { resetJob = viewModelScope.launch {
                    delay(2000)
                    backPressedTimes = 0
                } }
            }
        }
    }
}
