/*
 * Keeps the softphone's SIP account list, registration state and call-related UI flags in one
 * immutable SipViewModelState, exposed as LiveData and replaced with a copy on every change. The
 * UI sends SipViewModelEvent values to obtainEvent, which routes each one to a private handler.
 * Most handlers launch a coroutine in viewModelScope, call a use case, and write the outcome or a
 * toast notification type back into state. The account map and the native-view flag are driven by
 * two flows collected from init, so handlers that change them only write through use cases and
 * wait for those flows to emit. The remaining handlers start or stop RegistrationService,
 * OwnCallService and NativeCallService, checking each service's own active flag first, or open
 * system settings screens.
 */
package com.norravan.softphone.viewModel.sip

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.telecom.TelecomManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.model.SipAccount
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase
import com.norravan.softphone.domain.useCase.app.RegisterDeviceUseCase
import com.norravan.softphone.domain.useCase.app.SetIsNativeCallingViewUseCase
import com.norravan.softphone.domain.useCase.auth.GetFcmTokeUseCase
import com.norravan.softphone.domain.useCase.sip.FetchSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.GetCurrentCallUseCase
import com.norravan.softphone.domain.useCase.sip.GetPendingPhonesUseCase
import com.norravan.softphone.domain.useCase.sip.GetSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.RegisterSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.SetDefaultSipAccountUseCase
import com.norravan.softphone.domain.useCase.sip.SipAccountsToMapWithFormattedOutboundDidsUseCase
import com.norravan.softphone.domain.useCase.sip.UnRegisterSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.UpdateSipAccountsUseCase
import com.norravan.softphone.domain.useCase.sip.UserData
import com.norravan.softphone.infrastructure.NativeCallService
import com.norravan.softphone.infrastructure.OwnCallService
import com.norravan.softphone.infrastructure.RegistrationService
import com.norravan.softphone.infrastructure.callkit.TelecomHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "SipViewModel"

/**
 * Hilt builds this ViewModel and supplies every use case through the injected constructor.
 */
@HiltViewModel
class SipViewModel @Inject constructor(
    private val getSipAccountsUseCase: GetSipAccountsUseCase,
    private val fetchSipAccountsUseCase: FetchSipAccountsUseCase,
    private val registerSipAccountsUseCase: RegisterSipAccountsUseCase,
    private val updateSipAccountsUseCase: UpdateSipAccountsUseCase,
    private val setDefaultSipAccountUseCase: SetDefaultSipAccountUseCase,
    private val getPendingPhonesUseCase: GetPendingPhonesUseCase,
    private val getFcmTokeUseCase: GetFcmTokeUseCase,
    private val getIsNativeCallingViewUseCase: GetIsNativeCallingViewUseCase,
    private val setIsNativeCallingViewUseCase: SetIsNativeCallingViewUseCase,
    private val sipAccountsToMapWithFormattedOutboundDidsUseCase: SipAccountsToMapWithFormattedOutboundDidsUseCase,
    private val registerDeviceUseCase: RegisterDeviceUseCase,
    private val unRegisterSipAccountsUseCase: UnRegisterSipAccountsUseCase,
    private val getCurrentCallUseCase: GetCurrentCallUseCase,
) : ViewModel(), EventHandler<SipViewModelEvent> {
    /**
     * Starts with a non-null default state, so the ?.copy updates below always apply. Writes go
     * through .value, which LiveData requires on the main thread. viewModelScope runs on the main
     * dispatcher, so assignments made after a suspend call resume there.
     */
    private val _state = MutableLiveData(
        SipViewModelState()
    )
    val state: LiveData<SipViewModelState> get() = _state

    private val _pendingPhones = MutableLiveData<Set<String>>(setOf())
    val pendingPhones: LiveData<Set<String>> get() = _pendingPhones

    private var job: Job? = null

    init {
        // isLoading is set to false only at the end of loadSipAccounts, so it stays true until a
        // LoadSipAccounts event completes.
        setLoading(true)
        viewModelScope.launch {
            // This collector lives as long as the ViewModel and rebuilds both the map and the
            // current entry on every emission. For example, if accounts A and B arrive with only B
            // marked current, the current entry becomes the map pair whose value is B.
            getSipAccountsUseCase().collect { sipAccountsList ->
                _state.value = _state.value?.let {
                    val sipAccountsMapWithFormattedDids =
                        sipAccountsToMapWithFormattedOutboundDidsUseCase(sipAccountsList)
                    _state.value!!.copy(
                        sipAccountsMapWithFormattedDids = sipAccountsMapWithFormattedDids,
                        currentSipAccountWithFormattedDid = sipAccountsToMapWithFormattedOutboundDidsUseCase(
                            sipAccountsList
                        ).toList().find {
                            // Takes the first entry whose account is marked current. If no account
                            // is marked, currentSipAccountWithFormattedDid becomes null.
                            it.second.isCurrent
                        }
                    )
                }
            }
        }

        viewModelScope.launch {
            // The use case returns a Result that wraps a flow. The flow is collected until
            // viewModelScope is cancelled.
            val nativeCallingViewFlowResult = getIsNativeCallingViewUseCase()
            // On failure, viewNativeValue keeps its default and no notification is shown.
            if (nativeCallingViewFlowResult.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked on the line above.
                nativeCallingViewFlowResult.getOrThrow().collect { isNativeCallingView ->
                    _state.value = _state.value?.copy(
                        viewNativeValue = isNativeCallingView
                    )
                }
            }
        }
    }

    private fun setLoading(value: Boolean) {
        _state.value = _state.value?.copy(
            isLoading = value
        )
    }

    /**
     * The when is exhaustive over SipViewModelEvent. Some branches write _state.value
     * synchronously, so this must be called on the main thread. OnChangeCurrentSipAccount,
     * SelectSipAccount and SetCurrentSipAccount all end up in changeCurrentSipAccount.
     */
    override fun obtainEvent(event: SipViewModelEvent) {
        when (event) {
            is SipViewModelEvent.LoadSipAccounts -> loadSipAccounts(
                event.userId,
                event.selectedAccountId,
                event.isRestrictMode
            )

            is SipViewModelEvent.RegisterSipAccounts -> registerSipAccountsAndStartRegistrationService(
                event.context
            )

            is SipViewModelEvent.UnRegisterSipAccounts -> unRegisterSipAccountsAndStopRegistrationService(
                event.context
            )

            SipViewModelEvent.RegisterDevice -> registerDevice()

            SipViewModelEvent.ResetNotification -> resetNotification()

            is SipViewModelEvent.OnSetPendingDidsToUser -> TODO()
            is SipViewModelEvent.SetSipDataStatus -> setSipDataStatus(event.status)
            is SipViewModelEvent.RequestSystemAlertPermission -> requestSystemAlertWindowPermission(
                event.context
            )

            is SipViewModelEvent.SetIsNativeCallingView -> setIsNativeCallingView(
                value = event.value
            )

            is SipViewModelEvent.InitCallingAccount -> initCallingAccount(event.context)
            is SipViewModelEvent.SetPermissionStatus -> setPermissionStatus(event.permissionStatus)
            is SipViewModelEvent.StartCallingService -> startCallingService(event.context)
            is SipViewModelEvent.StopCallingService -> stopCallingService(event.context)

            is SipViewModelEvent.StartNativeCallingService -> startNativeCallingService(event.context)
            is SipViewModelEvent.StopNativeCallingService -> stopNativeCallingService(event.context)

            is SipViewModelEvent.OnChangeCurrentSipAccount -> changeCurrentSipAccount(event.sipAccount)
            is SipViewModelEvent.SelectSipAccount -> changeCurrentSipAccount(event.sipAccount)
            is SipViewModelEvent.SetCurrentSipAccount -> changeCurrentSipAccount(event.sipAccount)
            SipViewModelEvent.GetCurrentCall -> getCurrentCall()
        }
    }

    /**
     * After this runs, observers see no pending toast until some handler sets a new
     * toastNotificationType.
     */
    private fun resetNotification() {
        _state.value = _state.value?.copy(
            toastNotificationType = null
        )
    }

    /**
     * This call is synchronous, with no coroutine. A failed result leaves state untouched. A
     * successful result whose value is null clears currentCall.
     */
    private fun getCurrentCall() {
        val currentCallResult = getCurrentCallUseCase()
        if (currentCallResult.isSuccess){
            val currentCall = currentCallResult.getOrNull()
            _state.value = _state.value?.copy(
                currentCall = currentCall
            )
        }
    }

    private fun setPermissionStatus(permissionStatus: PermissionStatuses) {
        _state.value = _state.value?.copy(
            permissionStatus = permissionStatus
        )
    }

    private fun setSipDataStatus(sipDataStatus: SipDataStatuses) {
        _state.value = _state.value?.copy(
            sipDataStatus = sipDataStatus
        )
    }

    /**
     * This is public and bypasses obtainEvent, so callers must also be on the main thread.
     */
    fun setSipRegisteredStatus(status: SipRegisteredStatuses) {
        _state.value = _state.value?.copy(
            sipRegisteredStatus = status
        )
    }


    /**
     * The fetched accounts are not written into state here; the account map changes only through
     * the collector started in init. Only the statuses, the toast and isLoading are set.
     */
    private fun loadSipAccounts(userId: String, accountId: String, isRestrictMode: Boolean) {
        setLoading(true)

        viewModelScope.launch {
            val sipAccountsFetchingResponse =
                fetchSipAccountsUseCase(UserData(userId, accountId, isRestrictMode))

            // isSuccess and a non-null exceptionOrNull are mutually exclusive, so only one of the
            // two branches below runs. For example, Result.success(false) gives LOADED and
            // NOT_REGISTER plus the LOAD_SIP_ACCOUNTS_ERROR toast.
            if (sipAccountsFetchingResponse.isSuccess) {
                // The success value is a Boolean used as an "accounts list is not empty" flag.
                val sipAccountsListNotEmpty = sipAccountsFetchingResponse.getOrThrow()
                _state.value = _state.value?.copy(
                    sipDataStatus = SipDataStatuses.LOADED,
                    sipRegisteredStatus = SipRegisteredStatuses.NOT_REGISTER
                )

                if (!sipAccountsListNotEmpty) {
                    _state.value = _state.value?.copy(
                        toastNotificationType = ToastNotificationTypes.LOAD_SIP_ACCOUNTS_ERROR
                    )
                }
            }
            if (sipAccountsFetchingResponse.exceptionOrNull() != null) {
                _state.value = _state.value?.copy(
                    toastNotificationType = ToastNotificationTypes.LOAD_SIP_ACCOUNTS_ERROR
                )
            }
            // This runs after either branch, so isLoading returns to false on both success and
            // failure results.
            setLoading(false)
        }
    }

    /**
     * A failed token lookup shows nothing. A successful lookup with a null token shows
     * DEVICE_REGISTRATION_ERROR. The result of registerDeviceUseCase is not inspected.
     */
    private fun registerDevice() {
        viewModelScope.launch {
            val fcmToken = getFcmTokeUseCase()
            if (fcmToken.isSuccess) {
                if (fcmToken.getOrNull() != null) {
                    registerDeviceUseCase(fcmToken.getOrNull()!!)
                } else {
                    _state.value = _state.value?.copy(
                        toastNotificationType = ToastNotificationTypes.DEVICE_REGISTRATION_ERROR
                    )
                }
            }
        }
    }

    private fun changeCurrentSipAccount(sipAccount: SipAccount) {
        viewModelScope.launch {
            // Entries are matched by name, so every entry sharing the chosen name becomes current
            // and all others are cleared. Choosing B from {A, B, C} passes [A=false, B=true,
            // C=false] to the update.
            val newSipAccountsWithFormattedOutboundDids = _state.value?.sipAccountsMapWithFormattedDids?.mapValues {
                if (it.value.name == sipAccount.name) {
                    it.value.copy(
                        isCurrent = true
                    )
                } else {
                    it.value.copy(
                        isCurrent = false
                    )
                }

            }

            // If there is no map in state yet, the update use case is never called.
            if (newSipAccountsWithFormattedOutboundDids == null) return@launch

            // This does not touch _state. currentSipAccountWithFormattedDid is changed only by the collector in
            // init.
            val updateSipAccountsResponse = updateSipAccountsUseCase(newSipAccountsWithFormattedOutboundDids.values.toList())
            if (updateSipAccountsResponse.exceptionOrNull() != null) {
                _state.value = _state.value?.copy(
                    toastNotificationType = ToastNotificationTypes.UNKNOWN_ERROR
                )
            }
        }
    }

    /**
     * Existing registrations are removed first, then the code waits 1500 ms before registering
     * again. The unregister result is ignored.
     */
    private fun registerSipAccounts() {
        viewModelScope.launch {
            unRegisterSipAccountsUseCase()
            delay(1500)

            val sipAccountsRegistrationResult = registerSipAccountsUseCase()
            // On failure sipRegisteredStatus keeps its previous value. On success REGISTERED is
            // set before setDefaultSipAccountUseCase runs.
            if (sipAccountsRegistrationResult.isSuccess) {
                _state.value = _state.value?.copy(
                    sipRegisteredStatus = SipRegisteredStatuses.REGISTERED
                )
                setDefaultSipAccountUseCase()
            }
        }
    }

    /**
     * Both branches register the accounts; the only difference is whether the service is started
     * first.
     */
    private fun registerSipAccountsAndStartRegistrationService(context: Context) {
        if (!RegistrationService.isActive) {
            Intent(context, RegistrationService::class.java).apply {
                // Android requires a service started this way to call startForeground shortly
                // afterwards, or the system stops the app.
                context.startForegroundService(this)
            }
            registerSipAccounts()
        } else {
            registerSipAccounts()
        }
    }

    private fun stopRegistrationService(context: Context) {
        if (RegistrationService.isActive) {
            Intent(context, RegistrationService::class.java).apply {
                context.stopService(this)
            }
        }

    }

    /**
     * This uses plain startService. On newer Android versions that is only permitted while the app
     * is in the foreground.
     */
    private fun startCallingService(context: Context) {
        if (!OwnCallService.isCallOwnServiceActive()) {
            Intent(context, OwnCallService::class.java).apply {
                context.startService(this)
            }
        }

    }

    private fun stopCallingService(context: Context) {
        if (OwnCallService.isCallOwnServiceActive()) {
            Intent(context, OwnCallService::class.java).apply {
                context.stopService(this)
            }
        }
    }

    private fun startNativeCallingService(context: Context) {
        if (!NativeCallService.isNativeCallServiceActive) {
            Intent(context, NativeCallService::class.java).apply {
                context.startService(this)
            }
        }

    }

    private fun stopNativeCallingService(context: Context) {
        if (NativeCallService.isNativeCallServiceActive) {
            Intent(context, NativeCallService::class.java).apply {
                context.stopService(this)
            }
        }

    }

    /**
     * The steps run in order: unregister, stop the service, then set NOT_REGISTER. The status is
     * set whatever the unregister use case returns.
     */
    private fun unRegisterSipAccountsAndStopRegistrationService(context: Context) {
        viewModelScope.launch {
            unRegisterSipAccountsUseCase()
            stopRegistrationService(context)
            _state.value = _state.value?.copy(
                sipRegisteredStatus = SipRegisteredStatuses.NOT_REGISTER
            )
        }
    }

    /**
     * When the package checked by isMiuiPackageInstalled exists, this opens that package's
     * permission editor for this app. Otherwise it opens the standard overlay-permission screen
     * for this package's URI.
     */
    private fun requestSystemAlertWindowPermission(context: Context) {
        if (isMiuiPackageInstalled(context)) {
            Intent().apply {
                action = "miui.intent.action.APP_PERM_EDITOR"
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                putExtra("extra_pkgname", context.packageName)
                // FLAG_ACTIVITY_NEW_TASK is needed because the passed Context may not be an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { context.startActivity(it) }
        } else {
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context.packageName}")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { context.startActivity(it) }
        }
    }

    private fun isMiuiPackageInstalled(context: Context): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not visible, which
            // maps to false.
            context.packageManager.getPackageInfo("com.miui.securitycenter", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Call listening starts whether or not the phone account is enabled. The enabled check uses
     * the account returned by initPhoneAccount.
     */
    private fun initCallingAccount(context: Context) {
        val phoneAccount =
            TelecomHelper.get(context).initPhoneAccount()

        TelecomHelper.get(context).startCallsListening()
        // If the user has not enabled the account, they are sent to the system calling-accounts
        // screen to do it.
        if (!phoneAccount.isEnabled) {
            openCallingAccountSettings(context)
        }
    }

    private fun openCallingAccountSettings(context: Context) {
        val intent = Intent().apply {
            action = TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * Only persists the value. state.viewNativeValue changes only when the flow collected in
     * init emits.
     */
    private fun setIsNativeCallingView(value: Boolean) {
        // The use case's return value is ignored, so a failed write raises no toast.
        viewModelScope.launch {
            setIsNativeCallingViewUseCase(value)
        }

    }
}
