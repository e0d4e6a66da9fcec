/*
 * Backs a settings screen with four toggles (theme mode, launch with system, auto add plus, push
 * mode) and exposes them as Compose state. In init, one coroutine per setting collects the stored
 * value into its property. Screen events arrive through obtainEvent, and each handler writes the
 * inverted value through its set use case. All coroutines run in viewModelScope, so the collectors
 * stop when the ViewModel is cleared.
 */
package com.norravan.softphone.presentation.screens.more.screens.additionally

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.domain.useCase.app.GetAutoAddPlusUseCase
import com.norravan.softphone.domain.useCase.app.GetCurrentThemeModeUseCase
import com.norravan.softphone.domain.useCase.app.GetIsLaunchWithSystemUseCase
import com.norravan.softphone.domain.useCase.app.GetPushModeUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.app.SetAutoAddPlusUseCase
import com.norravan.softphone.domain.useCase.app.SetCurrentThemeModeUseCase
import com.norravan.softphone.domain.useCase.app.SetIsLaunchWithSystemUseCase
import com.norravan.softphone.domain.useCase.app.SetPushModeUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class AdditionallyViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val getCurrentThemeModeUseCase: GetCurrentThemeModeUseCase,
    private val setCurrentThemeModeUseCase: SetCurrentThemeModeUseCase,
    private val getIsLaunchWithSystemUseCase: GetIsLaunchWithSystemUseCase,
    private val setIsLaunchWithSystemUseCase: SetIsLaunchWithSystemUseCase,
    private val getAutoAddPlusUseCase: GetAutoAddPlusUseCase,
    private val setAutoAddPlusUseCase: SetAutoAddPlusUseCase,
    private val getPushModeUseCase: GetPushModeUseCase,
    private val setPushModeUseCase: SetPushModeUseCase
) : ViewModel(),  EventHandler<AdditionallyViewModelEvent>{

    /**
     * Each setting is snapshot state with a private setter, so only this class writes it while the
     * screen recomposes on changes; themeMode stays null until the first emission.
     */
    var isDarkTheme by mutableStateOf(false)
        private set
    var themeMode by mutableStateOf<ThemeMode?>(null)
        private set
    var isLaunchWithSystem by mutableStateOf(false)
        private set
    var autoAddPlus by mutableStateOf(false)
        private set
    var pushMode by mutableStateOf(false)
        private set

    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect {
                isDarkTheme = it
            }
        }
        viewModelScope.launch {
            getCurrentThemeModeUseCase().collect {
                themeMode = it
            }
        }
        viewModelScope.launch {
            // These use cases return a Result wrapping a flow; on failure nothing is collected and
            // the property keeps its false default.
            getIsLaunchWithSystemUseCase().onSuccess { flow ->
                flow.collect { isLaunchWithSystem = it }
            }
        }
        viewModelScope.launch {
            getAutoAddPlusUseCase().onSuccess { flow ->
                flow.collect { autoAddPlus = it }
            }
        }
        viewModelScope.launch {
            getPushModeUseCase().onSuccess { flow ->
                flow.collect { pushMode = it }
            }
        }
    }

    override fun obtainEvent(event: AdditionallyViewModelEvent) {
        when (event) {
            // Only ChangeLaunchWithSystem carries data, a Context used to start the autostart
            // settings activity.
            AdditionallyViewModelEvent.ChangeThemeMode -> setThemeMode()
            is AdditionallyViewModelEvent.ChangeLaunchWithSystem -> setLaunchWithSystem(event.context)
            AdditionallyViewModelEvent.ChangeAutoAddPlus -> setAutoAddPlus()
            AdditionallyViewModelEvent.ChangePushMode -> setPushMode()
        }
    }

    private fun setPushMode() {
        viewModelScope.launch {
            // Example: with pushMode false, true is written, and the state flips only when the
            // result is a success, so a failed write leaves the toggle as it was.
            val newPushMode = !pushMode
            val result = setPushModeUseCase(newPushMode)
            if (result.isSuccess) {
                pushMode = newPushMode
            }
        }
    }

    private fun setAutoAddPlus() {
        viewModelScope.launch {
            val newAutoAddPlus = !autoAddPlus
            val result = setAutoAddPlusUseCase(newAutoAddPlus)
            if (result.isSuccess) {
                autoAddPlus = newAutoAddPlus
            }
        }
    }

    private fun setLaunchWithSystem(context: Context) {
        viewModelScope.launch {
            // This local shadows the property, which is why the assignment below needs the
            // this@AdditionallyViewModel qualifier.
            val isLaunchWithSystem = !isLaunchWithSystem
            // When enabling, open the device's autostart settings if available
            if (isLaunchWithSystem) {
                // When no autostart intent is available, only the flag is stored; when one is, the
                // activity is started before the value is saved.
                val autostartIntent = Utils.getAutostartIntent()
                if (autostartIntent != null) {
                    context.startActivity(autostartIntent)
                }
            }

            val result = setIsLaunchWithSystemUseCase(isLaunchWithSystem)
            if (result.isSuccess) {
                this@AdditionallyViewModel.isLaunchWithSystem = isLaunchWithSystem
            }
        }
    }

    private fun setThemeMode() {
        viewModelScope.launch {
            // Toggles between AUTO and BLACK; any other mode, or null before the first emission,
            // becomes AUTO. The result is not checked, and themeMode changes only through the
            // collector started in init.
            val newThemeMode = if (themeMode == ThemeMode.AUTO) ThemeMode.BLACK else ThemeMode.AUTO
            setCurrentThemeModeUseCase(newThemeMode)
        }
    }
}
