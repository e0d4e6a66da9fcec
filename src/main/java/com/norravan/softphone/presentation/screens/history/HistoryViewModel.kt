/*
 * Drives the call history screen: it mirrors the dark-theme flow into Compose state and publishes
 * loading and call logs through one LiveData. Screen events enter through obtainEvent, which
 * either places a call via the account's server or loads that account's logs. Loading is true from
 * construction and clears only after a GetCallLogs event finishes.
 */
package com.norravan.softphone.presentation.screens.history

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.sip.GetCallLogsWithContactNameUseCase
import com.norravan.softphone.domain.useCase.sip.MakeSipCallUseCase
import com.norravan.softphone.domain.useCase.sip.SipCallParams
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val getCallLogsUseCase: GetCallLogsWithContactNameUseCase,
    private val makeSipCallUseCase: MakeSipCallUseCase
) : ViewModel() {
    /**
     * Compose state, so composables reading isDarkTheme() recompose when the theme changes.
     */
    private val darkThemeState = mutableStateOf(false)
    fun isDarkTheme(): Boolean = darkThemeState.value

    private val _state: MutableLiveData<HistoryViewModelState> = MutableLiveData(HistoryViewModelState())
    val state: LiveData<HistoryViewModelState> = _state

    private fun setDarkTheme(isDarkTheme: Boolean) {
        darkThemeState.value = isDarkTheme
    }

    private fun setLoading(isLoading: Boolean) {
        // The initial value given to _state keeps this copy from being null.
        _state.value = _state.value?.copy(isLoading = isLoading)
    }

    init {
        setLoading(true)

        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
            isDarkThemeUseCase().collect(::setDarkTheme)
        }
    }

    fun obtainEvent(event: HistoryViewModelEvent) {
        when (event) {
            is HistoryViewModelEvent.MakeSipCall -> {
                makeSipCall(event.phoneNumber, event.sipAccount)
            }

            is HistoryViewModelEvent.GetCallLogs -> {
                getCallLogs(event.sipAccount)
            }
        }
    }

    private fun makeSipCall(phoneNumber: String, sipAccount: SipAccount?) {
        // Without an account the call is silently dropped.
        if (sipAccount == null) return

        makeSipCallUseCase(
            SipCallParams(
                phoneNumber = phoneNumber,
                server = sipAccount.server
            )
        )
    }

    private fun getCallLogs(sipAccount: SipAccount?) {
        viewModelScope.launch {
            // A null account clears earlier logs and still ends loading.
            if (sipAccount == null) {
                _state.value = _state.value?.copy(callLogs = emptyList())
                setLoading(false)
                return@launch
            }

            getCallLogsUseCase(sipAccount).run {
                // Logs are written before isLoading turns false, so observers never see loading
                // finished with the old list.
                _state.value = _state.value?.copy(callLogs = this)
                setLoading(false)
            }
        }
    }
}
