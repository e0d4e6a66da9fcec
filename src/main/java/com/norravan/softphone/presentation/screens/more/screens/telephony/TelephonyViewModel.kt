/*
 * Backs the telephony settings screen: events arrive through obtainEvent, and each handler
 * replaces the immutable LiveData state with a copy. Saving passes the account values to the
 * update use case. The map of SIP accounts keyed by formatted DID must be loaded with
 * UpdateSipAccounts before any UpdateSipAccount toggle. The dark-theme flag is kept apart from
 * that state and is fed by a flow collected from construction.
 */
package com.norravan.softphone.presentation.screens.more.screens.telephony

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.sip.UpdateSipAccountsUseCase
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TelephonyViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val updateSipAccountsUseCase: UpdateSipAccountsUseCase
) : ViewModel(), EventHandler<TelephonyViewModelEvent> {

    private val _state = MutableLiveData<TelephonyViewModelState>(TelephonyViewModelState())
    val state: LiveData<TelephonyViewModelState> = _state

    /**
     * Held as Compose state so that reads of isDarkTheme during composition recompose when the
     * theme flow emits.
     */
    private val isDarkThemeState: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            isDarkThemeUseCase.invoke().collect {
                setDarkTheme(it)
            }
        }
    }

    internal fun setDarkTheme(isDark: Boolean) {
        isDarkThemeState.value = isDark
    }

    val isDarkTheme get() = isDarkThemeState.value


    override fun obtainEvent(event: TelephonyViewModelEvent) {
        when (event) {
            is TelephonyViewModelEvent.UpdateSipAccounts -> {
                updateSipAccounts(event.sipAccountsMapWithFormattedDids)
            }

            is TelephonyViewModelEvent.UpdateSipAccount -> {
                updateSipAccount(event.did, event.isChecked)
            }

            TelephonyViewModelEvent.SaveSipAccounts -> saveChanges()
            TelephonyViewModelEvent.ResetNotification -> {
                _state.value = _state.value?.copy(
                    toastNotificationTypes = null
                )
            }

        }
    }

    private fun updateSipAccounts(sipAccountsMapWithFormattedDids: Map<String, SipAccount>) {
        _state.value = _state.value?.copy(
            sipAccountsMapWithFormattedDids = sipAccountsMapWithFormattedDids
        )
    }

    private fun updateSipAccount(outboundDid: String, isEnabled: Boolean) {

        val sipAccountsMapWithFormattedDids =
            _state.value?.sipAccountsMapWithFormattedDids?.toMutableMap()

        // Projects the enabled count after the toggle from the count before it. Enabling gives 1 +
        // count, which is at least 1, so the result is always true. Disabling gives count − 1:
        // with 2 enabled that is 1 (true), and with 1 enabled it is 0 (false). The target's
        // previous flag is not checked.
        val isValidToSave = if (isEnabled)
            1 + (_state.value?.sipAccountsMapWithFormattedDids?.values?.count { it.isEnabled }
                ?: 0) != 0
        else
            -1 + (_state.value?.sipAccountsMapWithFormattedDids?.values?.count { it.isEnabled }
                ?: 0) != 0

        // With two separate assignments, active observers can be notified twice, first with the
        // new flag and the old map.
        _state.value = _state.value?.copy(
            isValidToSave = isValidToSave
        )

        // get(outboundDid)!! throws if the DID is absent. toMap stores a read-only copy, and a
        // missing map becomes empty.
        _state.value = _state.value?.copy(
            sipAccountsMapWithFormattedDids = sipAccountsMapWithFormattedDids?.apply {
                set(outboundDid, get(outboundDid)!!.copy(isEnabled = isEnabled))
            }?.toMap() ?: emptyMap()
        )
    }

    /**
     * Only a successful result sets the SAVED toast, which stays until ResetNotification clears
     * it. A failure leaves the state unchanged.
     */
    private fun saveChanges() {
        viewModelScope.launch {
            val result = updateSipAccountsUseCase.invoke(
                _state.value?.sipAccountsMapWithFormattedDids?.values?.toList() ?: emptyList()
            )
            if (result.isSuccess) {
                _state.value = _state.value?.copy(
                    toastNotificationTypes = ToastNotificationTypes.SAVED
                )
            }
        }
    }
}
