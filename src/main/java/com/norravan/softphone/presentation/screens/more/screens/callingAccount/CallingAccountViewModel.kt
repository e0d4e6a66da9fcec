/*
 * Backs a settings screen for choosing between the app's own call interface and the system telecom
 * calling view, and for managing the draw-over-other-apps permission. Screen state lives in
 * Compose MutableState, so composables reading state or isDarkTheme() recompose whenever a new
 * value is set. On creation it starts following the theme, loads the stored calling-view choice
 * and, once loading ends, acts on it through TelecomHelper. Choosing a value in the UI only
 * changes memory until a save event writes it to SettingsDataStore. The remaining methods start or
 * stop one of the two call services, or launch system settings screens from the application
 * context.
 */
package com.norravan.softphone.presentation.screens.more.screens.callingAccount

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import com.norravan.softphone.domain.useCase.app.GetIsNativeCallingViewUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.infrastructure.NativeCallService
import com.norravan.softphone.infrastructure.OwnCallService
import com.norravan.softphone.infrastructure.callkit.TelecomHelper
import com.norravan.softphone.presentation.screens.more.screens.callingAccount.models.CallingAccountEvent
import com.norravan.softphone.presentation.screens.more.screens.callingAccount.models.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

private const val TAG = "CallingAccountViewModel"
@HiltViewModel
class CallingAccountViewModel @Inject constructor(
    private val settingsDataStore: SettingsDataStore,
    private val getIsNativeCallingViewUseCase: GetIsNativeCallingViewUseCase,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    @ApplicationContext var context: Context
) : ViewModel()  {

    /**
     * setState swaps in a whole new ViewState built with copy, so every change must go through it
     * for observers to see it.
     */
    private val _state: MutableState<ViewState> = mutableStateOf(ViewState())
    val state: ViewState  get() = _state.value
    private val _isDarkTheme = mutableStateOf(false)
    fun isDarkTheme(): Boolean = _isDarkTheme.value

    private var _callingAccountEnabled = mutableStateOf(false)
    private var callingAccountEnabled: Boolean
        get() = _callingAccountEnabled.value
        set(value) {
            _callingAccountEnabled.value = value
        }


    /**
     * The theme coroutine keeps collecting until viewModelScope is cancelled; the permission check
     * and the stored-value load then start independently of it.
     */
    init {
        viewModelScope.launch {
            isDarkThemeUseCase().collect { setDarkTheme(it) }
        }

        checkPermission()
        // The Job is kept so the coroutine below can join it before reading state.viewNativeValue.
        val viewNativeValueLoading = getViewNativeValue()
        // The check waits for the stored value, which the default would otherwise stand in for.
        viewModelScope.launch {
            viewNativeValueLoading.join()
            // If loading failed, state still holds its ViewState default here, and that value
            // decides.
            if (state.viewNativeValue) {
                TelecomHelper.get(context).initPhoneAccount()
            }
        }
    }

    private fun setState(state: ViewState) { _state.value = state }
    internal fun setDarkTheme(value: Boolean) { _isDarkTheme.value = value }
    fun observeCallingAccountEnabled(): Boolean {
        return callingAccountEnabled
    }
    /**
     * Selecting only edits memory; saving writes whatever state holds at that moment, not a value
     * from the event. For example, selecting false and then saving stores false.
     */
    fun onEvent(event: CallingAccountEvent) {
        when (event) {
            is CallingAccountEvent.SaveViewNativeValue -> saveViewNativeValue(state.viewNativeValue)
            is CallingAccountEvent.SelectViewNativeValue -> {
                setState(
                    state.copy(viewNativeValue = event.value)
                )
            }
        }
    }

    private fun saveViewNativeValue(value: Boolean) {
        viewModelScope.launch {
            settingsDataStore.setIsNativeCallingView(value = value)
        }
    }

    /**
     * Only the first value the flow emits is applied; a failed result leaves state untouched.
     */
    private fun getViewNativeValue(): Job {
        return viewModelScope.launch {
            val result = getIsNativeCallingViewUseCase()
            if (result.isSuccess) {
                setState(
                    state.copy(viewNativeValue = result.getOrThrow().first())
                )
            }
        }
    }

    /**
     * The settings screen opens without any callback, so the caller has to check again after the
     * user comes back.
     */
    fun systemAlertWindowPermissionGranted() {
        if (!isSystemAlertWindowPermissionGranted()) {
            requestSystemAlertWindowPermission()
        } else {
            updatePermissionState(true) // Permission is already granted
        }
    }
    private fun checkPermission() {
        isSystemAlertWindowPermissionGranted()
    }
    /**
     * Switches to the app's own call service: the native service is stopped only if its flag says
     * it is running, then OwnCallService is started.
     */
    fun startService() {
        TelecomHelper.get(context).stopCallsListening()
        if (NativeCallService.isNativeCallServiceActive){
            context.applicationContext.stopService(
                Intent(
                    context.applicationContext,
                    NativeCallService::class.java
                )
            )
        }
        context.startService(Intent(context, OwnCallService::class.java))
    }

    /**
     * Mirror of startService: OwnCallService is stopped only if it reports itself active, then
     * NativeCallService is started.
     */
    fun stopService() {
        TelecomHelper.get(context).startCallsListening()
        if (OwnCallService.isCallOwnServiceActive()){
            context.applicationContext.stopService(
                Intent(
                    context.applicationContext,
                    OwnCallService::class.java
                )
            )
        }
        context.startService(Intent(context, NativeCallService::class.java))

    }

    /**
     * Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all return
     * false. checkOpNoThrow reports a failed check as a mode rather than throwing.
     */
    fun isSystemAlertWindowPermissionGranted(): Boolean {
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            Process.myUid(),
            context.packageName
        )
        val granted = mode == AppOpsManager.MODE_ALLOWED
        updatePermissionState(granted)
        return granted
    }
    fun openAppSettings() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context is an application context, not an
        // activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        ContextCompat.startActivity(context, intent, null)
    }
    private fun updatePermissionState(isPermissionGranted: Boolean) {
        // Only reads the current state; nothing is stored
        state.permissionGranted
    }
    fun openPhoneAccountSettings() {
        val telecomHelper = TelecomHelper.get(context)
        // The value returned by init is only written to the log; nothing else here uses it.
        val phoneAccount = telecomHelper.init()
        Log.d("telecommanager", "Telecom Helper created, account $phoneAccount ")
    }
    private fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // turned into false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun requestSystemAlertWindowPermission() {
        // If the named security package is installed, its own permission editor opens with this
        // app's package as an extra; otherwise the standard overlay-permission screen opens for
        // this package.
        if (isPackageInstalled("com.miui.securitycenter")) {
            val permIntent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                putExtra("extra_pkgname", context.packageName)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(permIntent)
        } else {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context.packageName}")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
    /**
     * Checks READ_PHONE_NUMBERS at runtime; this only reports the grant and never requests it.
     */
    fun isReadPhoneStatePermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_NUMBERS
        ) == PackageManager.PERMISSION_GRANTED
    }
}
