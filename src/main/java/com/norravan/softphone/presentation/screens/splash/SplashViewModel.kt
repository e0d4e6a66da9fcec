/*
 * Runs the splash screen's startup checks and holds their results in one LiveData state object.
 * Creating the view model starts a remote config load and then an app registration check. When the
 * check succeeds, a coroutine records the app status, then the beta-warning acceptance, then the
 * login state, in that order. When it fails, it sets a toast type instead, which the screen clears
 * with ResetNotification. Screen events trigger Android Go detection, which shows a toast and
 * closes the app four seconds later, or close the app directly.
 */
package com.norravan.softphone.presentation.screens.splash

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.model.App
import com.norravan.softphone.domain.model.Platforms
import com.norravan.softphone.domain.model.RemoteConfigData
import com.norravan.softphone.domain.model.Stores
import com.norravan.softphone.domain.useCase.app.CheckAppUseCase
import com.norravan.softphone.domain.useCase.app.GetIsBetaWarningAccept
import com.norravan.softphone.domain.useCase.app.GetRemoteConfigUseCase
import com.norravan.softphone.domain.useCase.app.LoadRemoteConfigUseCase
import com.norravan.softphone.domain.useCase.auth.GetAuthUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val loadRemoteConfigUseCase: LoadRemoteConfigUseCase,
    private val checkAppUseCase: CheckAppUseCase,
    private val getRemoteConfigUseCase: GetRemoteConfigUseCase,
    private val getAuthUseCase: GetAuthUseCase,
    private val getIsBetaWarningAccept: GetIsBetaWarningAccept
) : ViewModel(),
    EventHandler<SplashViewModelEvent> {

    /**
     * Every write builds a copy of the current value, so writers must stay on the main thread
     * (setValue) or fields written at the same time could be lost.
     */
    private val _state = MutableLiveData(SplashViewModelState())
    val state: LiveData<SplashViewModelState> = _state

    /**
     * Set once when the view model is built, from the fixed flavor string; nothing here reassigns
     * it.
     */
    private val isBetaState by mutableStateOf(get_isBetaVersion())
    fun isBeta() = isBetaState
    var isDarkTheme by mutableStateOf(false); private set

    /**
     * The getter calls the use case on each read, so callers get the current value rather than one
     * captured at creation.
     */
    val configFetchingStatus: RemoteConfigData get() = getRemoteConfigUseCase()

    init {
        loadRemoteConfigUseCase()
        // The config load is called before the status check starts.
        checkAppStatus()
    }

    companion object {
        private fun get_isBetaVersion(): Boolean = "mcnBetaRustore".contains(Apps.BETA.key)
        /**
         * Describes this build to the status check; the store is picked by testing the flavor
         * string for the RuStore key first, then Huawei, and otherwise falls back to Google Play.
         */
        private fun get_app(): App = App(
            appId = "com.norravan.softphone.beta",
            versionCode = 311,
            platform = Platforms.ANDROID,
            store = if ("mcnBetaRustore".contains(Apps.RUSTORE.key)) {
                Stores.RU_STORE
            } else if ("mcnBetaRustore".contains(Apps.HUAWEI.key)) {
                Stores.APP_GALLERY
            } else {
                Stores.GOOGLE_PLAY
            }
        )
    }

    override fun obtainEvent(event: SplashViewModelEvent) {
        when (event) {
            is SplashViewModelEvent.CheckIsAndroidGo -> {
                isAndroidGoDevice(context = event.context)
            }

            is SplashViewModelEvent.CloseApp -> {
                closeApp(context = event.context)
            }

            SplashViewModelEvent.ResetNotification -> {
                resetNotification()
            }
        }
    }

    private fun checkAppStatus() {
        viewModelScope.launch {
            // The beta and auth lookups run only on success and one after the other, so isAuth is
            // written after isBetaWarningAccept.
            val result = checkAppUseCase(get_app())
            if (result.isSuccess) {
                result.getOrThrow().let { status ->
                    _state.value = _state.value?.copy(appStatus = status)
                    isBetaWarningAccept()
                    checkAuth()
                }
            }
            result.exceptionOrNull()?.let {
                // Only the exact message "not_registered" gets its own toast; any other failure,
                // including one with a null message, shows INIT_ERROR.
                if (it.message == "not_registered") _state.value =
                    _state.value?.copy(toastNotificationType = ToastNotificationTypes.APP_NOT_REGISTERED_ERROR)
                else _state.value =
                    _state.value?.copy(toastNotificationType = ToastNotificationTypes.INIT_ERROR)
            }
        }
    }

    private suspend fun isBetaWarningAccept() {
        getIsBetaWarningAccept().let { result ->
            if (result.isSuccess) {
                result.getOrThrow().let { accept ->
                    _state.value = _state.value?.copy(isBetaWarningAccept = accept)
                }
            }
            if (result.isFailure) {
                // A failed lookup counts as not accepted.
                _state.value = _state.value?.copy(isBetaWarningAccept = false)
            }
        }
    }

    private suspend fun checkAuth() {
        getAuthUseCase().let { result ->
            if (result.isSuccess) {
                // The returned auth value is ignored; only success or failure decides isAuth.
                result.getOrThrow().let { auth ->
                    _state.value = _state.value?.copy(isAuth = true)
                }
            }
            if (result.isFailure) {
                _state.value = _state.value?.copy(isAuth = false)
            }
        }
    }

    private fun resetNotification() {
        _state.value = _state.value?.copy(toastNotificationType = null)
    }

    /**
     * Treats the device as Android Go if any one of these lite system apps is installed.
     */
    private fun isAndroidGoDevice(context: Context) {
        val packages = listOf(
            "com.google.android.apps.searchlite",
            "com.google.android.apps.youtube.mango",
            "com.google.android.apps.mapslite"
        )

        val isAndroidGo = packages.any { isPackageInstalled(context, it) }
        _state.value = _state.value?.copy(
            isAndroidGo = isAndroidGo,
            toastNotificationType = if (isAndroidGo) ToastNotificationTypes.APP_NOT_ALLOW_ON_DEVICE else null
        )

        if (isAndroidGo) {
            // Runs in viewModelScope, so if the view model is cleared within the 4000 ms delay,
            // the close is cancelled.
            viewModelScope.launch {
                delay(4000L)
                this@SplashViewModel.closeApp(context = context)
            }
        }
    }

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Throws NameNotFoundException when the package is absent, and that maps to false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun closeApp(context: Context) {
        (context as Activity).finishAffinity()
        exitProcess(0)
    }
}
