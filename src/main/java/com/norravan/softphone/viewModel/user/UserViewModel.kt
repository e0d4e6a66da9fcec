/*
 * Holds user, contract and restrict-mode state for the UI and turns UI events into network loads.
 * On creation it subscribes to three flows and copies each emission into the LiveData state. The
 * event handlers call the fetch use cases but write only loading, status, error and toast results
 * themselves. User and contract data reach state only through those collectors. All writes use
 * copy on the current value via LiveData.setValue, which runs on the main thread inside
 * viewModelScope.
 */
package com.norravan.softphone.viewModel.user

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.BuildConfig
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.di.SERVER_PROPERTY
import com.norravan.softphone.domain.useCase.analytics.SetUserIdToAnalyticsUseCase
import com.norravan.softphone.domain.useCase.app.GetIsRestrictModeUseCase
import com.norravan.softphone.domain.useCase.app.SetRestrictModeUseCase
import com.norravan.softphone.domain.useCase.auth.UpdateAccountAuthUseCase
import com.norravan.softphone.domain.useCase.user.FetchContractsUseCase
import com.norravan.softphone.domain.useCase.user.FetchUserUseCase
import com.norravan.softphone.domain.useCase.user.GetContractsUseCase
import com.norravan.softphone.domain.useCase.user.GetDefaultAccountFromCacheUseCase
import com.norravan.softphone.domain.useCase.user.GetUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TAG = "UserViewModel"

@HiltViewModel
class UserViewModel @Inject constructor(
    private val getIsRestrictModeUseCase: GetIsRestrictModeUseCase,
    private val getDefaultAccountUseCase: GetDefaultAccountFromCacheUseCase,
    private val updateAccountAuthUseCase: UpdateAccountAuthUseCase,
    private val getContractsUseCase: GetContractsUseCase,
    private val fetchContractsUseCase: FetchContractsUseCase,
    private val setRestrictModeUseCase: SetRestrictModeUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val fetchUserUseCase: FetchUserUseCase,
    private val setUserIdToAnalyticsUseCase: SetUserIdToAnalyticsUseCase,
) : ViewModel(), EventHandler<UserViewModelEvents> {

    /**
     * Starts non-null and is only ever set to a copy of itself, so the ?.copy calls below always
     * take effect.
     */
    private val _state = MutableLiveData(UserViewModelState())
    val state: LiveData<UserViewModelState> = _state

    /**
     * Starts null; verificationStart sets it to PENDING, and any other change comes through the
     * public setVerificationState.
     */
    private val _verificationState = MutableLiveData<VerificationStates?>(null)
    val verificationState: LiveData<VerificationStates?> = _verificationState

    /**
     * Compose snapshot state, so composables reading accessToken recompose when it changes.
     */
    private val accessTokenState = mutableStateOf<String?>(null)
    val accessToken: String? get() = accessTokenState.value

    init {
        // The collectors never clear this flag; it goes back to false only when an event-driven
        // load finishes.
        setLoading(true)
        viewModelScope.launch {
            // Three child coroutines collect independently, so a flow that never completes doesn't
            // block the other two.
            launch {
                // Every user emission, null included, is passed to analytics before being stored.
                getUserUseCase().collect { user ->
                    setUserIdToAnalyticsUseCase(user?.id)
                    _state.value = _state.value?.copy(user = user)
                }
            }

            launch {
                // sortedByDescending on a Boolean puts true first and keeps the original order
                // otherwise, so accounts [a, b, c] with b selected become [b, a, c]. The selected
                // id is read when contracts emit, so a later change of selected account doesn't
                // re-sort until contracts emit again.
                getContractsUseCase().collect { contracts ->
                    // The selected account goes first, and so does the contract that holds it
                    val sortedContracts = contracts.map { contract ->
                        contract.copy(
                            accounts = contract.accounts.sortedByDescending { acc ->
                                acc.id == state.value?.user?.selectedAccount?.id
                            }
                        )
                    }.sortedByDescending { contract ->
                        contract.accounts.any { acc ->
                            acc.id == state.value?.user?.selectedAccount?.id
                        }
                    }
                    _state.value = _state.value?.copy(contractList = sortedContracts)
                }
            }

            launch {
                getIsRestrictModeUseCase().collect { isRestrictMode ->
                    _state.value = _state.value?.copy(isRestrictMode = isRestrictMode)
                }
            }
        }
    }

    private fun setAccessToken(token: String?) {
        accessTokenState.value = token
    }

    /**
     * The when is exhaustive over the sealed event class, so a new event type won't compile until
     * it is routed here.
     */
    override fun obtainEvent(event: UserViewModelEvents) {
        when (event) {
            is UserViewModelEvents.InitLoadUserData -> init()
            UserViewModelEvents.RefreshAllUserData -> refreshAllUserData()
            UserViewModelEvents.RefreshUserInfoData -> refreshUserInfoData()
            UserViewModelEvents.ResetNotification -> resetNotification()
            is UserViewModelEvents.StartContragentVerification -> verificationStart(event.activity)
        }
    }

    fun setVerificationState(state: VerificationStates?) {
        _verificationState.value = state
    }

    private fun setLoading(value: Boolean) {
        _state.value = _state.value?.copy(isLoading = value)
    }

    private fun setError(value: Boolean) {
        _state.value = _state.value?.copy(isError = value)
    }

    private fun resetNotification() {
        _state.value = _state.value?.copy(toastNotificationTypes = null)
    }

    /**
     * The first load refreshes auth for the cached default account and then fetches the user. On
     * success, restrict mode is switched on exactly when the fetch result is false, the statuses
     * become INIT and LOADED, and contracts are fetched. A failed account lookup is ignored, while
     * a failed user fetch sets isError rather than a toast.
     */
    private fun init() {
        setError(false)
        setLoading(true)
        viewModelScope.launch {
            val res = getDefaultAccountUseCase()
            // A successful lookup that returns no account skips the auth update without any error.
            if (res.isSuccess) res.getOrNull()?.let { defaultAccount ->
                updateAccountAuthUseCase(defaultAccount)
            }
            val userRes = fetchUserUseCase()
            if (userRes.isSuccess) {
                // Cannot throw, because isSuccess was checked; true turns restrict mode off and
                // false turns it on.
                val isFetchedFromServer = userRes.getOrThrow()
                setRestrictModeUseCase(!isFetchedFromServer)
                _state.value = _state.value?.copy(
                    initStatus = InitStatuses.INIT,
                    loadedStatus = LoadedStatuses.LOADED
                )
                loadContracts()
            }
            if (userRes.isFailure) setError(true)
            // Runs only after loadContracts returns, so the loading flag covers both fetches.
            setLoading(false)
        }
    }

    /**
     * Works like init without the account auth step, and reports failure as a server-error toast
     * instead of isError. loadedStatus moves to LOADED only on success, so a failed refresh leaves
     * it at LOADING.
     */
    private fun refreshAllUserData() {
        viewModelScope.launch {
            setLoading(true)
            _state.value = _state.value?.copy(loadedStatus = LoadedStatuses.LOADING)
            val userRes = fetchUserUseCase()
            if (userRes.isSuccess) {
                val isFetchedFromServer = userRes.getOrThrow()
                setRestrictModeUseCase(!isFetchedFromServer)
                _state.value = _state.value?.copy(loadedStatus = LoadedStatuses.LOADED)
                loadContracts()
            }
            if (userRes.isFailure) _state.value = _state.value?.copy(
                toastNotificationTypes = ToastNotificationTypes.SERVER_ERROR
            )
            setLoading(false)
        }
    }

    /**
     * Fetches only the user; statuses, restrict mode and contracts are left unchanged.
     */
    private fun refreshUserInfoData() {
        viewModelScope.launch {
            setLoading(true)
            loadUserInfoData()
            setLoading(false)
        }
    }

    private suspend fun loadUserInfoData() {
        val res = fetchUserUseCase()
        if (res.isFailure) _state.value = _state.value?.copy(
            toastNotificationTypes = ToastNotificationTypes.SERVER_ERROR
        )
    }

    /**
     * A failure only raises a toast; the contract list itself arrives through the
     * getContractsUseCase collector.
     */
    private suspend fun loadContracts() {
        val res = fetchContractsUseCase()
        if (res.isFailure) _state.value = _state.value?.copy(
            toastNotificationTypes = ToastNotificationTypes.SERVER_ERROR
        )
    }

    /**
     * The identity check runs on the identity service's verification page for the user's
     * contragent, opened in a browser tab. Its outcome comes back as the contragent's status, so the
     * check is pending until the user data is refreshed.
     */
    private fun verificationStart(activity: Activity) {
        // With no user or contragent id loaded yet, nothing happens, and the state isn't set to
        // PENDING either.
        val contragentId = state.value?.user?.contragent?.id ?: return
        // A system property overrides the server root; the fallback adds a trailing slash so the
        // relative path below joins onto it.
        val serverRoot = System.getProperty(SERVER_PROPERTY) ?: "${BuildConfig.BASE_URL}/"
        CustomTabsIntent.Builder().build()
            .launchUrl(activity, Uri.parse(serverRoot + "web/esia/verify/" + contragentId))
        // Marked PENDING as soon as the tab is launched, not when the page reports a result.
        setVerificationState(VerificationStates.PENDING)
    }
}
