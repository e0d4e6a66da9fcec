/*
 * Chooses which calling service runs, based on the permission state and the chosen calling view.
 * Two effects split the work. The first turns the system's permission answer into a
 * PermissionStatuses value and reports it upward. The second reacts when that status comes back in
 * as permissionStatus together with isNativeCallViewOpen. The caller holds both values, so the
 * second effect runs only after the caller has stored them and passed them in again.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.viewModel.sip.PermissionStatuses

/**
 * Runtime permissions the calls need: the microphone to talk, the phone numbers and calling for
 * the system calling mode and for calls through the mobile network.
 */
private val callingPermissions = listOf(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.READ_PHONE_NUMBERS,
    Manifest.permission.CALL_PHONE,
)

/**
 * Gets the calling permissions and starts the calling service that fits the chosen calling view.
 *
 * While [permissionStatus] is still DEFAULT the missing permissions are requested each time the
 * screen is resumed; the answer is reported through [changePermissionStatus]. An empty answer (a
 * request cancelled because another one was pending) is no answer, so the status stays DEFAULT.
 * A grant made later, in the system settings, is reported when the screen comes back. With the
 * permissions granted:
 * - the system calling view registers the Telecom account, stops the app's own calling service and
 *   starts the native one;
 * - the app's own calling view stops the native service and starts its own. It shows incoming calls
 *   over other apps, so without that permission an alert offers to grant it; Android Go devices
 *   cannot grant it, so there the system calling view is switched on instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SipPermissionHandler(
    isNativeCallViewOpen: Boolean?,
    changeViewStatus: (Boolean) -> Unit,
    changePermissionStatus: (PermissionStatuses) -> Unit,
    permissionStatus: PermissionStatuses?,
    requestSystemAlertPermission: () -> Unit,
    initAccount: () -> Unit,
    startMainCallingService: () -> Unit,
    stopMainCallingService: () -> Unit,
    startNativeCallingService: () -> Unit,
    stopNativeCallingService: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps the flag across recompositions but not after leaving the composition, so an
    // alert that is still pending is lost when the screen goes away.
    var showSystemAlertDialog by remember { mutableStateOf(false) }

    // A single denial makes the whole set NOT_GRANTED: for example, RECORD_AUDIO and
    // READ_PHONE_NUMBERS granted with CALL_PHONE denied gives NOT_GRANTED.
    val permissionsState = rememberMultiplePermissionsState(callingPermissions) { results ->
        if (results.isNotEmpty()) changePermissionStatus(
            if (results.values.all { it }) PermissionStatuses.GRANTED
            else PermissionStatuses.NOT_GRANTED
        )
    }
    // Reduced to a Boolean so the effect below restarts only when resumed flips, not on every
    // lifecycle state.
    val resumed = LocalLifecycleOwner.current.lifecycle.currentStateAsState().value == Lifecycle.State.RESUMED

    LaunchedEffect(permissionsState.allPermissionsGranted, resumed) {
        if (permissionsState.allPermissionsGranted) {
            changePermissionStatus(PermissionStatuses.GRANTED)
        } else if (resumed && permissionStatus == PermissionStatuses.DEFAULT) {
            // Requests are made only while the status is DEFAULT; after NOT_GRANTED nothing is
            // requested on resume, so a denial is not asked again.
            permissionsState.launchMultiplePermissionRequest()
        }
    }

    LaunchedEffect(permissionStatus, isNativeCallViewOpen) {
        if (permissionStatus != PermissionStatuses.GRANTED || isNativeCallViewOpen == null) {
            return@LaunchedEffect
        }
        if (isNativeCallViewOpen) {
            initAccount()
            // The other service is stopped first, so after this branch only the native service has
            // been asked to run.
            stopMainCallingService()
            startNativeCallingService()
        } else {
            // The overlay permission is read only when the status or the view choice changes, not
            // on resume.
            if (!Settings.canDrawOverlays(context)) {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Switching the view to native reaches this effect again through
                // isNativeCallViewOpen once the caller passes the new value, and that run takes
                // the native branch; the return keeps the app's own service from starting in the
                // meantime.
                if (activityManager.isLowRamDevice) {
                    changeViewStatus(true)
                    return@LaunchedEffect
                }
                // The alert only asks; the app's own service still starts below without the
                // overlay.
                showSystemAlertDialog = true
            }
            stopNativeCallingService()
            startMainCallingService()
        }
    }

    if (showSystemAlertDialog) {
        DefaultAlert(
            title = stringResource(R.string.calling_account_screen_own_impl_telephony),
            description = stringResource(R.string.calling_account_screen_own_impl_telephony_alert_desc),
            confirmBtnTitle = stringResource(R.string.calling_account_screen_alert_confirm_btn),
            dismissBtnTitle = stringResource(R.string.calling_account_screen_alert_dismiss_btn),
            onConfirm = {
                showSystemAlertDialog = false
                requestSystemAlertPermission()
            },
            onDismiss = { showSystemAlertDialog = false }
        )
    }
}
