/*
 * Backs a profile screen by holding a ProfileViewState in LiveData and launching viewModelScope
 * coroutines that call UserRepository, turning each Result into state flags and error toasts.
 * Every setter replaces the state with a copy that changes a single field. The phone flow depends
 * on call order: updatePhone stores the number in the state before sending it, and
 * resendCodeForUpdatePhone and confirmPhone read that stored number back. The dark-theme flag
 * comes from a flow collected from init, while isEsiaEnable and entryMode query the remote config
 * on each read.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.R
import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.domain.model.ProfileEntryModes
import com.norravan.softphone.domain.model.TfaCodeChannels
import com.norravan.softphone.domain.repository.userRepository.UserRepository
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.screens.more.screens.profile.models.ProfileViewState

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "ProfileViewModel"

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val getRemoteConfigUseCase: GetRemoteConfigUseCase,
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * Starts from a default ProfileViewState, and each write is a copy of the previous value, so
     * the value is never null here and the ?.copy calls below always apply.
     */
    private val _profileViewState = MutableLiveData(ProfileViewState())
    val profileViewState: LiveData<ProfileViewState> = _profileViewState

    /**
     * Compose state, so composables reading isDarkTheme recompose when the init collector changes
     * it; it reads false until the flow's first emission.
     */
    private val isDarkThemeState = mutableStateOf(false)
    val isDarkTheme: Boolean
        get() = isDarkThemeState.value

    private fun setDarkTheme(value: Boolean) {
        isDarkThemeState.value = value
    }

    /**
     * Reads the remote config on every read rather than caching the value.
     */
    val isEsiaEnable: Boolean get() {
        return getRemoteConfigUseCase.invoke().isEsiaEnable
    }

    /**
     * Like isEsiaEnable, this is re-read from the remote config on every access.
     */
    val entryMode: ProfileEntryModes get() {
        return getRemoteConfigUseCase.invoke().profileEntryMode
    }

    /**
     * viewModelScope runs on the main thread, so these read-copy-write setters apply in call
     * order, and each one sees the fields set by the previous one.
     */
    private fun setLoading(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(isLoading = value)
    }

    private fun setLoadingPhoneUpdate(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(isLoadingPhoneUpdate = value)
    }

    private fun setError(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(isError = value)
    }

    fun setEmailUpdate(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(emailWasUpdate = value)
    }

    private fun setPhone(phone: String) {
        _profileViewState.value = _profileViewState.value?.copy(phoneNumber = phone)
    }

    fun setPhoneUpdate(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(phoneWasUpdate = value)
    }

    fun setAuthStatusChange(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(isAuthStatusChanged = value)
    }

    private fun setChangePhoneRequest(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(changePhoneRequestWasSend = value)
    }

    fun setIsMcnPhone(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(isMcnPhone = value)
    }

    private fun setPasswordCallUpdate(value: Boolean) {
        _profileViewState.value = _profileViewState.value?.copy(passwordCallWasUpdated = value)
    }

    /**
     * The collection lasts as long as viewModelScope and is cancelled when the ViewModel is
     * cleared.
     */
    init {
        viewModelScope.launch {
            isDarkThemeUseCase.invoke().collect({
                setDarkTheme(it)
            })
        }
    }

    /**
     * A Result is either success or failure, so exactly one branch runs; a failed check resets
     * isMcnPhone to false instead of keeping an earlier true.
     */
    fun checkMcnPhone(phone: String) {
        viewModelScope.launch {
            val requestData = userRepository.checkMcnPhone(phone)
            if (requestData.isSuccess) {
                setIsMcnPhone(requestData.getOrThrow())
            }
            if (requestData.exceptionOrNull() != null) {
                setIsMcnPhone(false)
            }
        }
    }

    fun changeAuthMethod(authMethod: AuthMethods) {
        viewModelScope.launch {
            // Clears any earlier failure first, so isError reflects only this request; no loading
            // flag is used for this call.
            setError(false)
            val usersRequestData = userRepository.changeAuthMethod(authMethod)
            if (usersRequestData.isSuccess) {
                usersRequestData.getOrThrow()
                setAuthStatusChange(true)
            }
            if (usersRequestData.exceptionOrNull() != null) {
                setError(true)
                Toast.makeText(
                    context,
                    context.getText(R.string.default_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * A null email returns before any state changes, so no loading indicator appears.
     */
    fun updateEmail(email: String?) {
        if (email == null) return
        viewModelScope.launch {
            setLoading(true)
            val usersRequestData =
                userRepository.updateEmail(email)
            // The wait happens after the response arrives and before either outcome is applied, so
            // the result shows about 300 ms later in both cases; on failure, emailWasUpdate is
            // left unchanged.
            delay(300)
            if (usersRequestData.exceptionOrNull() != null) {
                setLoading(false)
                Toast.makeText(
                    context,
                    context.getText(R.string.default_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            if (usersRequestData.isSuccess) {
                usersRequestData.getOrThrow()
                setEmailUpdate(true)
                setLoading(false)
            }
        }
    }

    fun updatePhone(phone: String?) {
        if (phone == null) return
        viewModelScope.launch {
            // The number is stored before the request and stays stored even if it fails, so resend
            // and confirm use the last number attempted.
            setPhone(phone)
            setLoading(true)
            setError(false)
            val usersRequestData =
                userRepository.updatePhone(phone)
            delay(300)
            if (usersRequestData.exceptionOrNull() != null) {
                setLoading(false)
                Toast.makeText(
                    context,
                    context.getText(R.string.default_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            if (usersRequestData.isSuccess) {
                // A successful call can still return false. That case shows the specific
                // change_phone_number_error text rather than default_error and leaves
                // changePhoneRequestWasSend unchanged, while true sets it.
                if (usersRequestData.getOrThrow()) {
                    setChangePhoneRequest(true)
                    setLoading(false)
                } else {
                    setLoading(false)
                    Toast.makeText(
                        context,
                        context.getText(R.string.change_phone_number_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    fun resendCodeForUpdatePhone() {
        viewModelScope.launch {
            setLoading(true)
            // Re-sends the stored number through the same updatePhone call. The returned boolean
            // is not inspected and changePhoneRequestWasSend is not touched; only the loading flag
            // is cleared.
            val usersRequestData =
                _profileViewState.value?.let { userRepository.updatePhone(it.phoneNumber) }
            delay(300)
            if (usersRequestData?.exceptionOrNull() != null) {
                setLoading(false)
                Toast.makeText(
                    context,
                    context.getText(R.string.default_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            if (usersRequestData?.isSuccess == true) {
                usersRequestData.getOrThrow()
                setLoading(false)
            }
        }
    }

    fun confirmPhone(code: String) {
        viewModelScope.launch {
            setLoadingPhoneUpdate(true)
            setError(false)
            // The code is sent as an Int, so it must be a decimal number within Int range; for
            // example, "0421" is sent as 421.
            val usersRequestData =
                _profileViewState.value?.phoneNumber?.let {
                    userRepository.confirmPhone(
                        it, code.toInt()
                    )
                }
            delay(300)
            if (usersRequestData?.exceptionOrNull() != null) {
                setLoadingPhoneUpdate(false)
                setError(true)
                Toast.makeText(
                    context,
                    context.getText(R.string.default_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            if (usersRequestData?.isSuccess == true) {
                // True ends the pending change request and sets phoneWasUpdate. False sets isError
                // without a toast. Both paths clear the phone-update loading flag.
                if (usersRequestData.getOrThrow()) {
                    setChangePhoneRequest(false)
                    setPhoneUpdate(true)
                } else {
                    setError(true)
                }
                setLoadingPhoneUpdate(false)
            }
        }
    }

    fun enablePasswordCall2FaChannel(
        state: Boolean,
        channels: List<TfaCodeChannels>,
    ) {
        viewModelScope.launch {
            // Reset first, so an observer sees passwordCallWasUpdated turn true only after this
            // specific request succeeds; a failure leaves it false and shows a toast. Unlike the
            // email and phone calls, there is no loading flag or delay.
            setPasswordCallUpdate(false)
            val usersRequestData =
                userRepository.enablePasswordCall2FaChannel(
                    value = state,
                    otherChannels = channels
                )
            if (usersRequestData.exceptionOrNull() != null) {
                Toast.makeText(
                    context,
                    context.getText(R.string.default_error),
                    Toast.LENGTH_LONG
                ).show()
            }
            if (usersRequestData.isSuccess) {
                usersRequestData.getOrThrow()
                setPasswordCallUpdate(true)
            }
        }
    }
}
