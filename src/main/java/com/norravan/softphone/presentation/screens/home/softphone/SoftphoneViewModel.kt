/*
 * Holds the softphone screen's state as LiveData and changes it in answer to events from the UI.
 * Every change replaces the whole SoftphoneViewModelState with a copy that alters only the named
 * fields, so later updates keep earlier ones. On creation it loads the remote config flags and
 * starts following the dark theme setting. Switching the auth account goes through a use case and
 * moves the current account only once that call succeeds, while a failure of either remote call
 * raises a SERVER_ERROR toast.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.auth.UpdateAccountAuthUseCase
import com.norravan.softphone.domain.useCase.user.UpdateDefaultAccountIdUseCase
import com.norravan.softphone.domain.useCase.user.UserData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TAG = "SoftphoneViewModel"

@HiltViewModel
class SoftphoneViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val getRemoteConfigUseCase: GetRemoteConfigUseCase,
    private val updateAccountAuthUseCase: UpdateAccountAuthUseCase,
    private val updateDefaultAccountIdUseCase: UpdateDefaultAccountIdUseCase,
) : ViewModel(), EventHandler<SoftphoneViewModelEvent> {

    // Стейт
    private val _state = MutableLiveData(SoftphoneViewModelState())
    val state: LiveData<SoftphoneViewModelState> = _state

    /**
     * Backed by Compose state rather than LiveData, so composables that read isDarkTheme()
     * recompose when the collected theme value changes.
     */
    private var isDarkThemeState by mutableStateOf(false)

    fun isDarkTheme() = isDarkThemeState

    init {
        viewModelScope.launch { // Получаем конфиг
            // Runs once per ViewModel, so the Sumsub and ESIA flags keep their
            // SoftphoneViewModelState defaults until this call returns.
            val config = getRemoteConfigUseCase.invoke()
            _state.value = _state.value?.copy(
                isSumsubEnable = config.isSumsubEnable,
                isEsiaEnable = config.isEsiaEnable
            )
        }

        viewModelScope.launch {
            // The collection lasts as long as viewModelScope, and each new theme value overwrites
            // isDarkThemeState.
            isDarkThemeUseCase.invoke().collect {
                isDarkThemeState = it
            }
        }

    }

    // Ивенты
    override fun obtainEvent(event: SoftphoneViewModelEvent) {

        when (event) {
            is SoftphoneViewModelEvent.ChangeAccountAuth -> updateAccountAuth(event.accountId) // Изменяем авторизацию на аккаунт
            is SoftphoneViewModelEvent.SetCurrentAccount -> setAccountId(event.accountId)
            is SoftphoneViewModelEvent.SetSipId -> updateAccountAuth(event.accountId)
            is SoftphoneViewModelEvent.ChangeDefaultAccount -> updateDefaultAccountId(
                event.accountId,
                event.contractId,
                event.userId
            )
            is SoftphoneViewModelEvent.SetBottomSheetType -> setBottomSheetType(event.bottomSheetType)
            SoftphoneViewModelEvent.ResetNotification -> resetNotification()
        }

    } // Главный ивент

    private fun updateAccountAuth(accountId: String) {
        viewModelScope.launch { // Изменяем авторизацию на аккаунт
            // isLoading is set before the suspend call and cleared after it on both success and
            // failure, so the UI sees one loading span per request.
            _state.value = _state.value?.copy(isLoading = true)

            // On failure currentAccount keeps its previous value and only the SERVER_ERROR toast
            // is raised.
            val result = updateAccountAuthUseCase(accountId)
            if (result.isSuccess) setAccountId(accountId)
            result.exceptionOrNull()?.let { _state.value = _state.value?.copy(toastNotificationTypes = ToastNotificationTypes.SERVER_ERROR) }

            _state.value = _state.value?.copy(isLoading = false)
        }
    }

    private fun updateDefaultAccountId(accountId: String, contractId: String, userId: String) {
        viewModelScope.launch {
            // Only saves the default remotely; currentAccount is left untouched here.
            val result = updateDefaultAccountIdUseCase(UserData(accountId, contractId, userId))
            result.exceptionOrNull()?.let { _state.value = _state.value?.copy(toastNotificationTypes = ToastNotificationTypes.SERVER_ERROR) }
        }
    } // Изменяем аккаунт по умолчанию

    /**
     * Changes only the local state and sends nothing to the server; updateAccountAuth calls this
     * after a successful auth change.
     */
    private fun setAccountId(accountId: String) {
        _state.value = _state.value?.copy(currentAccount = accountId)
    } // Изменяем локально текущий аккаунт

    /**
     * A null type is stored as is.
     */
    private fun setBottomSheetType(bottomSheetType: BottomSheetTypes?) {
        _state.value = _state.value?.copy(bottomSheetType = bottomSheetType)
    } // Изменяем состояние боттом шторки

    /**
     * A toast type set by a failed remote call stays in state until this event clears it to null.
     */
    private fun resetNotification() {
        _state.value = _state.value?.copy(toastNotificationTypes = null)
    }

}
