/*
 * Compose screen where the user picks between the app's own telephony implementation and the
 * system's native calling account, with the current choice read from CallingAccountViewModel state
 * as viewNativeValue. Each radio button click first asks the view model whether the needed
 * permission is granted. If it is, the click changes the service, updates the selection and saves
 * it through events; if not, it opens a dialog. The phone-permission dialog requests permissions
 * or opens app settings and starts a timer that polls for the grant, while the other dialog defers
 * to the view model.
 */
package com.norravan.softphone.presentation.screens.more.screens.callingAccount

import android.Manifest
import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.clickables.DefaultRadioButton
import com.norravan.softphone.presentation.screens.more.screens.callingAccount.models.CallingAccountEvent
import java.util.Timer
import java.util.TimerTask

/**
 * The permission request is launched from a dialog callback, not directly during composition, yet
 * the lint check still flags this function, so it is suppressed here.
 */
@SuppressLint("PermissionLaunchedDuringComposition")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CallingAccount(
    headerTitle: String,
    navController: NavController,
) {
    // Hilt supplies the view model from the current ViewModelStoreOwner, so one instance is reused
    // across recompositions of this screen.
    val model = hiltViewModel<CallingAccountViewModel>()
    // Captured per composition; the click lambdas below are rebuilt each time, so they always
    // compare against the latest selection.
    val state = model.state

    // Plain remember, so an open dialog is dropped on configuration change, unlike the saveable
    // denial counter.
    var showDialogPermission by remember { mutableStateOf(false) }
    val permissions = listOf(
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.CALL_PHONE
    )
    // allPermissionsGranted is true only when both READ_PHONE_NUMBERS and CALL_PHONE are granted.
    val multiplePermissionsState = rememberMultiplePermissionsState(permissions)

    var showDialogViewPermission by remember { mutableStateOf(false) }

    // Counts clicks on the native option made while the permissions are still missing. Once it
    // reaches 2, the dialog text changes and confirm opens app settings instead of the system
    // request.
    var permissionDeniedCount by rememberSaveable { mutableIntStateOf(0) }

    model.observeCallingAccountEnabled()

    DefaultScreen(
        header = {
            DefaultHeader(
                title = headerTitle,
                showBackButton = true,
                goBack = { navController.popBackStack() },
                isDarkTheme = model.isDarkTheme()
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.primaryBackgroundColor)
                    .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(20.dp))

                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selected when viewNativeValue is false, and clicking it while already
                        // selected does nothing. Switching requires
                        // isSystemAlertWindowPermissionGranted. On success the service starts
                        // before the selection is set in state and then saved; otherwise the
                        // second dialog opens and nothing changes.
                        DefaultRadioButton(
                            enabled = true,
                            selected = !state.viewNativeValue,
                            onClick = {
                                if (state.viewNativeValue) {
                                    if (model.isSystemAlertWindowPermissionGranted()) {
                                        model.startService()
                                        model.onEvent(CallingAccountEvent.SelectViewNativeValue(false))
                                        model.onEvent(CallingAccountEvent.SaveViewNativeValue(false))
                                    } else {
                                        showDialogViewPermission = true
                                    }
                                }
                            }
                        )

                        Spacer(Modifier.width(6.dp))

                        Text(
                            text = stringResource(id = R.string.calling_account_screen_own_impl_telephony),
                            modifier = Modifier.weight(1f, false),
                            color = Theme.colors.primaryTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Theme.typography.regular16
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = stringResource(R.string.calling_account_screen_own_impl_telephony_desc),
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular14
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    HorizontalDivider(color = Theme.colors.borderColorPrimary)

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selected when viewNativeValue is true. Switching requires
                        // isReadPhoneStatePermissionGranted. On success the service stops and
                        // phone account settings open before the selection is set and saved;
                        // otherwise the permission dialog opens.
                        DefaultRadioButton(
                            enabled = true,
                            selected = state.viewNativeValue,
                            onClick = {
                                if (!state.viewNativeValue) {
                                    if (model.isReadPhoneStatePermissionGranted()) {
                                        model.stopService()
                                        model.openPhoneAccountSettings()
                                        model.onEvent(CallingAccountEvent.SelectViewNativeValue(true))
                                        model.onEvent(CallingAccountEvent.SaveViewNativeValue(true))
                                    } else {
                                        // This gate uses the permissions state rather than the
                                        // view model check, so the counter only grows while one of
                                        // the two permissions is missing. For example, the first
                                        // failing click gives 1 (standard text and a request), and
                                        // the second gives 2 (persistent-rejection text and app
                                        // settings).
                                        if (!multiplePermissionsState.allPermissionsGranted)
                                            permissionDeniedCount++

                                        showDialogPermission = true
                                    }
                                }
                            }
                        )

                        Spacer(Modifier.width(6.dp))

                        Text(
                            text = stringResource(id = R.string.calling_account_screen_native_telephony),
                            modifier = Modifier.weight(1f, false),
                            color = Theme.colors.primaryTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Theme.typography.regular16
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = stringResource(R.string.calling_account_screen_native_telephony_desc),
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular14
                    )
                }
            }
        }
    )

    // Both confirm and dismiss clear the flag, so the dialog closes after either choice.
    if(showDialogPermission) {
        val title = stringResource(R.string.calling_account_screen_native_telephony)
        // The threshold is reached or passed, so a third or later failing click keeps the
        // persistent-rejection text.
        val description = if (permissionDeniedCount >= 2)
            stringResource(R.string.calling_account_screen_native_telephony_reject_persist_desc)
        else stringResource(R.string.calling_account_screen_native_telephony_alert_desc)
        val confirm = stringResource(R.string.calling_account_screen_alert_confirm_btn)
        val dismiss = stringResource(R.string.calling_account_screen_alert_dismiss_btn)

        DefaultAlert(
            title = title,
            description = description,
            confirmBtnTitle = confirm,
            dismissBtnTitle = dismiss,
            onConfirm = {
                val timer = Timer()
                var elapsedTime = 0L

                // Polls every second for up to 10 seconds until the permissions are granted
                timer.scheduleAtFixedRate(object : TimerTask() {
                    // Runs on the Timer's own background thread, starting with no delay and then
                    // every 1000 ms. Each tick adds 1000 before checking, so the first tick gives
                    // 1000 and the tenth gives 10000 and ends polling. If the permissions are
                    // granted on a tick, the timer is cancelled and phone account settings open
                    // once; the selection is not saved here.
                    override fun run() {
                        Log.d("TimerTask", "Ejecutando tarea...")
                        elapsedTime += 1000L
                        if (multiplePermissionsState.allPermissionsGranted) {
                            Log.d("TimerTask", "Condición de verificación cumplida. Cancelando temporizador.")
                            timer.cancel()
                            model.openPhoneAccountSettings()
                        }
                        // After this cancel, a grant that arrives later no longer opens phone
                        // account settings from this timer. A tick that both sees the grant and
                        // reaches the limit cancels twice, which Timer allows.
                        if (elapsedTime >= 10000L) {
                            Log.d("TimerTask", "Tiempo de espera excedido. Realizando solicitud de permiso y restableciendo showDialogViewPermission a false.")
                            timer.cancel()
                        }
                    }
                }, 0L, 1000L)

                if (permissionDeniedCount >= 2) model.openAppSettings()
                else multiplePermissionsState.launchMultiplePermissionRequest()

                showDialogPermission = false
            },
            onDismiss = {
                showDialogPermission = false
            },
        )
    }

    // Confirm only calls the view model's systemAlertWindowPermissionGranted and closes the
    // dialog. The selection is not changed here, so the own-implementation option stays unselected
    // until its radio button is clicked again and the check passes.
    if(showDialogViewPermission) {
        val title = stringResource(R.string.calling_account_screen_own_impl_telephony)
        val description = stringResource(R.string.calling_account_screen_own_impl_telephony_alert_desc)
        val confirm = stringResource(R.string.calling_account_screen_alert_confirm_btn)
        val dismiss = stringResource(R.string.calling_account_screen_alert_dismiss_btn)

        DefaultAlert(
            title = title,
            description = description,
            confirmBtnTitle = confirm,
            dismissBtnTitle = dismiss,
            onConfirm = {
                model.systemAlertWindowPermissionGranted()
                showDialogViewPermission = false
            },
            onDismiss = {
                showDialogViewPermission = false
            },
        )
    }
}
