/*
 * Runs a staged sign-in. The UI sends LoginEvent values to obtainEvent, which dispatches to
 * private handlers; these call AuthRepository inside viewModelScope and write copies of
 * LoginViewState into viewState. After authorization succeeds, the stage moves from LOGIN to
 * PASSWORD. From PASSWORD it either ends at isAuthenticated or, when two-factor is active, moves
 * to TFA with the OTP method, where a second confirm finishes. Login and password text live in
 * Compose state that the handlers read and clear. Failures with a known message set an inline
 * error, and others show a Toast.
 */
package com.norravan.softphone.presentation.screens.auth.login

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.R
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.data.network.baseApi.dto.AuthMethods
import com.norravan.softphone.data.network.baseApi.dto.AuthTypes
import com.norravan.softphone.domain.repository.authRepository.AuthRepository
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent
import com.norravan.softphone.presentation.screens.auth.login.models.LoginViewState
import com.norravan.softphone.presentation.screens.auth.login.models.PasswordOrLoginErrors
import com.norravan.softphone.presentation.screens.auth.login.models.Stages
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TAG = "LoginViewModel"

@HiltViewModel
class LoginViewModel @Inject constructor(
    @ApplicationContext var context: Context,
    private val authRepository: AuthRepository,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val getRemoteConfigUseCase: GetRemoteConfigUseCase
) : ViewModel(), EventHandler<LoginEvent> {

    /**
     * Every handler replaces the value with a copy instead of mutating it, so observers of
     * viewState see each change. Writes use .value, which requires the main thread; viewModelScope
     * runs on it.
     */
    private val _viewState: MutableLiveData<LoginViewState> = MediatorLiveData(LoginViewState())
    val viewState: LiveData<LoginViewState> = _viewState
    /**
     * Text-field inputs held as Compose state. Authorization sends login, and confirm sends
     * password, which also carries the one-time code in the TFA stage.
     */
    var password by mutableStateOf("")
    var login by mutableStateOf("")
    /**
     * Becomes true when the reset request succeeds, and this class never clears it.
     */
    var resetPassword by mutableStateOf(false)
    var validationError by mutableStateOf(false)
    private var isDarkThemeState by mutableStateOf(false)

    /**
     * Mirrors the theme flow into isDarkThemeState for the ViewModel's lifetime; collection is
     * cancelled along with viewModelScope.
     */
    init {
        viewModelScope.launch {
            isDarkThemeUseCase.invoke()
                .collect { it ->
                    isDarkThemeState = it
                }
        }
    }

    fun isDarkTheme() = isDarkThemeState

    /**
     * Each call reads the remote config again through the use case, so the flag is not cached
     * here.
     */
    fun isEsiaEnable(): Boolean {
        return getRemoteConfigUseCase().isEsiaEnable
    }

    fun isSumsubEnable(): Boolean {
        return getRemoteConfigUseCase().isSumsubEnable
    }

    /**
     * Single entry point for UI actions, where each event maps to one handler.
     * ResetPasswordOrLoginError only clears the inline error.
     */
    override fun obtainEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.Authorization -> authorization()
            is LoginEvent.Confirm -> confirm()
            is LoginEvent.ChangeAuthType -> changeAuthType(event.authType)
            is LoginEvent.GoBack -> goBackToLoginStage()
            is LoginEvent.ResetPassword -> resetPassword()
            is LoginEvent.ResendCode -> resendCode()
            LoginEvent.ResetPasswordOrLoginError -> _viewState.value =
                _viewState.value?.copy(passwordOrLoginError = null)
        }
    }

    /**
     * Returns to the first stage and drops the two-factor and authenticated state, so the next
     * Authorization starts over. Login stays as typed, while password is emptied.
     */
    private fun goBackToLoginStage() {
        _viewState.value = _viewState.value?.copy(
            stage = Stages.LOGIN,
            authMethod = AuthMethods.PSW,
            isTwoFa = false,
            isAuthenticated = false,
        )
        password = ""
    }

    private fun resendCode() {
        // Success changes no state, and a failure only shows the generic Toast.
        viewModelScope.launch {
            authRepository.resendCode()
                .onFailure { error ->
                    showError(context.getString(R.string.default_error))
                }
        }
    }

    private fun startLoading() {
        _viewState.value = _viewState.value?.copy(isLoading = true)
    }

    /**
     * On success only the resetPassword flag changes. On failure, loading is cleared and a generic
     * Toast is shown.
     */
    private fun resetPassword() {
        startLoading()
        viewModelScope.launch {
            authRepository.resetPassword()
                .onSuccess {
                    resetPassword = true
                }
                .onFailure { error ->
                    _viewState.value = _viewState.value?.copy(isLoading = false)
                    showError(context.getString(R.string.default_error))
                }
        }
    }

    /**
     * Sends login and, on success, moves to PASSWORD with the auth method and type the server
     * returned. A missing twoFa counts as inactive, while twoFa.active = true makes the later
     * confirm route to TFA.
     */
    private fun authorization() {
        startLoading()
        viewModelScope.launch {
            authRepository.authorization(login)
                .onSuccess { resultStage ->
                    _viewState.value = _viewState.value?.copy(
                        isLoading = false,
                        stage = Stages.PASSWORD,
                        authMethod = resultStage.authMethod,
                        type = resultStage.type,
                        isTwoFa = resultStage.twoFa?.active ?: false
                    )

                }
                .onFailure { error ->
                    _viewState.value = _viewState.value?.copy(
                        isLoading = false
                    )

                    // Only the exact message user_not_found becomes the inline INCORECT_LOGIN
                    // error. Any other failure, including a null message, falls back to the Toast.
                    if (error.message == "user_not_found") {
                        _viewState.value =
                            _viewState.value?.copy(passwordOrLoginError = PasswordOrLoginErrors.INCORECT_LOGIN)
                    } else {
                        showError(context.getString(R.string.default_error))
                    }


                }
        }
    }

    /**
     * Clears any earlier inline error before the request, so a stale message is not shown while
     * loading.
     */
    private fun confirm() {
        startLoading()
        _viewState.value = _viewState.value?.copy(
            passwordOrLoginError = null
        )
        viewModelScope.launch {
            // Reads the method set by the current stage: the one authorization returned while in
            // PASSWORD, or OTP once in TFA.
            viewState.value?.authMethod?.let {
                authRepository.confirm(password, it)
                    .onSuccess {

                        // The three checks form a table on isTwoFa and stage. No two-factor in
                        // PASSWORD finishes sign-in, two-factor in PASSWORD advances to TFA, and
                        // two-factor in TFA finishes sign-in.
                        if (_viewState.value?.isTwoFa == false && _viewState.value?.stage == Stages.PASSWORD) {
                            _viewState.value = _viewState.value?.copy(
                                isLoading = false,
                                isAuthenticated = true,

                                )
                        }
                        // Password is cleared so the same field can take the code. The return
                        // keeps the TFA check below from matching the just-written stage and
                        // authenticating at once.
                        if (_viewState.value?.isTwoFa == true && _viewState.value?.stage == Stages.PASSWORD) {
                            password = ""
                            _viewState.value = _viewState.value?.copy(
                                isLoading = false,
                                stage = Stages.TFA,
                                authMethod = AuthMethods.OTP,
                            )
                            return@launch
                        }
                        if (_viewState.value?.isTwoFa == true && _viewState.value?.stage == Stages.TFA) {
                            _viewState.value = _viewState.value?.copy(
                                isLoading = false,
                                isAuthenticated = true

                            )
                        }
                    }
                    .onFailure { error ->
                        _viewState.value = _viewState.value?.copy(
                            isLoading = false
                        )
                        // incorrect_confirm maps to the inline INCORECT_PASSWORD error in both the
                        // PASSWORD and TFA stages; other failures show the Toast.
                        if (error.message == "incorrect_confirm") {
                            _viewState.value =
                                _viewState.value?.copy(passwordOrLoginError = PasswordOrLoginErrors.INCORECT_PASSWORD)
                        } else {
                            showError(context.getString(R.string.default_error))
                        }

                    }
            }

        }

    }

    /**
     * Uses the injected application context, so showing the Toast does not depend on an Activity.
     */
    private fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    /**
     * Restores a fresh LoginViewState and empties both inputs; unlike GoBack, it also resets type
     * and any error.
     */
    fun resetAuthState() {
        login = ""
        password = ""
        _viewState.value = LoginViewState()
    }

    /**
     * Clears login along with the type switch, so text entered under the previous type is not sent
     * by authorization.
     */
    private fun changeAuthType(authType: AuthTypes) {
        login = ""
        _viewState.value = _viewState.value?.copy(
            type = authType
        )
    }

}
