/*
 * Hilt-injected view model that turns screen events into actions: accepting the beta warning
 * through a use case, or closing the app. When it is created, it starts collecting the dark-theme
 * flow into Compose state in viewModelScope. Screen state is exposed as read-only LiveData over a
 * private mutable holder that starts as an all-null state.
 */
package com.norravan.softphone.presentation.screens.betaWarning

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.useCase.app.AcceptBetaWarningUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

@HiltViewModel
class BetaWarningViewModel @Inject constructor(
    private val acceptBetaWarningUseCase: AcceptBetaWarningUseCase,
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) : ViewModel(), EventHandler<BetaWarningViewModelEvent> {

    private val _state: MutableLiveData<BetaWarningViewModelState> = MutableLiveData(BetaWarningViewModelState())
    val state: LiveData<BetaWarningViewModelState> = _state

    /**
     * Compose-observable, so readers recompose when it changes; it stays false until the theme
     * flow first emits.
     */
    var isDarkTheme by mutableStateOf(false)

    init {
        viewModelScope.launch {
            isDarkThemeUseCase.invoke().collect {
                isDarkTheme = it
            }
        }
    }

    override fun obtainEvent(event: BetaWarningViewModelEvent) {
        when(event) {
            is BetaWarningViewModelEvent.AcceptBetaWarning -> acceptBetaWarning()
            is BetaWarningViewModelEvent.CloseApp -> closeApp(event.context)
        }
    }

    /**
     * The cast is unchecked, so the context must be an Activity; finishAffinity closes this task's
     * activities, then exitProcess ends the process with status 0.
     */
    private fun closeApp(context: Context) {
        (context as Activity).finishAffinity()
        exitProcess(0)
    }

    private fun acceptBetaWarning() {
        viewModelScope.launch {
            acceptBetaWarningUseCase.invoke()
        }
    }

}
