/*
 * Backs the "more" screen. It mirrors the dark-theme flow into Compose state and reads and writes
 * the ringtone through RingtonesManager. It also tears the app down on exit or logout. Both paths
 * stop each of the three services only when its static flag reports it active, and release
 * TelecomHelper if it exists. Exit then finishes every app task. Logout also removes the device,
 * clears cookies, caches and FCM token, and relaunches MainActivity in a fresh task.
 */
package com.norravan.softphone.presentation.screens.more

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.app.RemoveDeviceUseCase
import com.norravan.softphone.domain.useCase.auth.RemoveFcmTokenUseCase
import com.norravan.softphone.domain.useCase.sip.ClearSipCacheUseCase
import com.norravan.softphone.domain.useCase.sip.UnRegisterSipAccountsUseCase
import com.norravan.softphone.domain.useCase.user.ClearUserCacheUseCase
import com.norravan.softphone.infrastructure.NativeCallService
import com.norravan.softphone.infrastructure.OwnCallService
import com.norravan.softphone.infrastructure.RegistrationService
import com.norravan.softphone.infrastructure.callkit.TelecomHelper
import com.norravan.softphone.utils.RingtonesManager
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "MoreViewModel"

@HiltViewModel
class MoreViewModel @Inject constructor(
    private val removeDeviceUseCase: RemoveDeviceUseCase,
    private val unRegisterSipAccountsUseCase: UnRegisterSipAccountsUseCase,
    private val removeFcmTokenUseCase: RemoveFcmTokenUseCase,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val clearUserCacheUseCase: ClearUserCacheUseCase,
    private val clearSipCacheUseCase: ClearSipCacheUseCase,
    private val receivedCookiesInterceptor: ReceivedCookiesInterceptor,
    private val ringtoneManager: RingtonesManager,
    @ApplicationContext var context: Context,
) : ViewModel() {

    /**
     * Compose state, so screens calling isDarkTheme() recompose on each emission; false until the
     * flow first emits.
     */
    private val isDarkThemeState = mutableStateOf(false)

    init {
        // Collection lasts as long as the ViewModel and is cancelled when viewModelScope is
        // cleared.
        viewModelScope.launch {
            isDarkThemeUseCase().collect { isDarkTheme ->
                setDarkTheme(isDarkTheme)
            }
        }
    }

    private fun setDarkTheme(isDarkTheme: Boolean) {
        isDarkThemeState.value = isDarkTheme
    }

    fun isDarkTheme(): Boolean = isDarkThemeState.value

    fun setRingtone(uri: Uri) {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            ringtoneManager.setRingtone(uri)
        }
    }

    /**
     * Queried on every access, not cached.
     */
    val ringtone: Uri? get() {
        return ringtoneManager.getCurrentRingtoneUri()
    }

    fun exit() {
        viewModelScope.launch {
            unRegisterSipAccountsUseCase()

            stopRegistrationService()
            stopOwnCallService()
            stopNativeCallService()

            // Checking exists() first means teardown only touches a helper that is already
            // present.
            if (TelecomHelper.exists()) {
                val telecomHelper = TelecomHelper.get(context)

                telecomHelper.stopCallsListening()
                TelecomHelper.destroy()
            }

            // The cast is nullable, so if the service is missing, appTasks is null and no task is
            // finished.
            val appTasks = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
                ?.appTasks

            /**
             * REMOVE AND FINISH
             */
            appTasks?.forEach { task ->
                task?.finishAndRemoveTask()
            }
        }
    }

    fun logout() {
        // Set before any teardown step; it lives in the companion, so it outlives this ViewModel.
        hasLoggedOut = true

        /**
         * Stop service which register sip account for receiving income call
         */
        stopRegistrationService()
        stopOwnCallService()
        stopNativeCallService()

        if (TelecomHelper.exists()) {
            val telecomHelper = TelecomHelper.get(context)

            telecomHelper.stopCallsListening()
            TelecomHelper.destroy()
        }

        // Called directly here, whereas exit calls it inside a coroutine.
        unRegisterSipAccountsUseCase()
        // This scope is not tied to viewModelScope, so it keeps running even if this ViewModel is
        // cleared after restartActivity.
        CoroutineScope(Dispatchers.Main).launch {
            val result = removeDeviceUseCase()
            // The interceptor logout runs on both success and failure, and both caches are cleared
            // afterwards either way. The local session ends whatever the server answers.
            if (result.isSuccess) {
                receivedCookiesInterceptor.logout()
            }
            result.onFailure {
                receivedCookiesInterceptor.logout()
            }

            clearUserCacheUseCase()
            clearSipCacheUseCase()
        }
        removeFcmTokenUseCase()

        // A throwaway WebView is created only to clear the WebView cache; true also removes disk
        // files.
        WebView(context).clearCache(true)
        context.cacheDir.deleteRecursively()
        context.codeCacheDir.deleteRecursively()
        // A null callback means removal runs without completion notice.
        CookieManager.getInstance().removeAllCookies(null)

        restartActivity()
    }

    private fun stopRegistrationService() {
        if (RegistrationService.isActive) {
            val stopIntent = Intent(context, RegistrationService::class.java)
            context.stopService(stopIntent)
        }
    }

    private fun restartActivity() {
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TASK finishes the existing activities. NEW_TASK is needed because the injected
            // context is the application context, not an activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    private fun stopOwnCallService() {
        if (OwnCallService.isCallOwnServiceActive()) {
            val stopIntent = Intent(context, OwnCallService::class.java)
            context.stopService(stopIntent)
        }
    }

    private fun stopNativeCallService() {
        if (NativeCallService.isNativeCallServiceActive) {
            val stopIntent = Intent(context, NativeCallService::class.java)
            context.stopService(stopIntent)
        }
    }

    /**
     * Uses the caller's context, not the injected one, for starting the chooser.
     */
    fun sendEmailToDev(context: Context) {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                "dev-support@mail.example",
                null
            )
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, "Support MCNSoftphone")
        }

        // ACTION_SENDTO with a mailto URI limits the chooser to email handlers.
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                context.getText(R.string.more_screen_dev_support_intent_title)
            )
        )
    }

    fun navigateToMyMcn(context: Context) {
        val uri = Uri.parse(context.getString(R.string.store_uri_my_mcn))
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // Null when the package is not installed; the store URI is opened instead.
        val myMcn =  context
            .packageManager
            .getLaunchIntentForPackage(context.getString(R.string.my_mcn_package_name))
        myMcn?.addCategory(Intent.CATEGORY_LAUNCHER)
        // Any exception from startActivity, such as no handler for the store URI, is logged and
        // dropped.
        try {
            if (myMcn == null) context.startActivity(goToMarket)
            else context.startActivity(myMcn)
        } catch (e: Exception) {
            Log.d(TAG, e.localizedMessage)
        }
    }

    companion object {
        /**
         * Process-wide: it survives ViewModel and activity recreation but not process death, and
         * nothing here resets it to false.
         */
        var hasLoggedOut = false
    }
}
