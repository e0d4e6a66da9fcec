/*
 * Shows a long toast for the ToastNotificationTypes value the caller passes, then calls
 * resetNotification so the caller can clear the pending notification. The work runs in a
 * LaunchedEffect keyed on types, so it fires when the composable enters composition and again
 * whenever types changes, not on plain recompositions. Each listed branch differs only in the enum
 * constant whose toastStringResId supplies the message. Null and any constant not listed fall to
 * the empty else branch and show nothing.
 */
@file:JvmName("ToastNotificationResolverKt")

package com.norravan.softphone.core

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.norravan.softphone.core.enums.ToastNotificationTypes

@Composable
fun ToastNotificationResolver(
    types: ToastNotificationTypes?,
    resetNotification: () -> Unit
) {
    // The context is read here because CompositionLocal values can only be read in composable
    // code, and the effect's coroutine block is not composable; the block captures this value for
    // every toast.
    val context = LocalContext.current
    // Setting the same value twice in a row does not restart the effect. If resetNotification sets
    // the value to null, a later repeat of that type counts as a change again. For example, SAVED,
    // then null, then SAVED gives two toasts, while SAVED followed by SAVED with no reset gives
    // one.
    LaunchedEffect(types) {
        when (types) {
            ToastNotificationTypes.SERVER_ERROR -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.SERVER_ERROR.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                // The reset runs right after show() returns, while the toast is still visible; if
                // it changes types, the effect restarts and that run does nothing for null.
                resetNotification()
            }
            ToastNotificationTypes.INIT_ERROR -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.INIT_ERROR.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.APP_NOT_REGISTERED_ERROR -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.APP_NOT_REGISTERED_ERROR.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.DEVICE_REGISTRATION_ERROR -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.DEVICE_REGISTRATION_ERROR.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.UNKNOWN_ERROR -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.UNKNOWN_ERROR.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.SAVED -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.SAVED.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.SUCCESS_DELETED -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.SUCCESS_DELETED.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.LOAD_SIP_ACCOUNTS_ERROR -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.LOAD_SIP_ACCOUNTS_ERROR.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.APP_NOT_ALLOW_ON_DEVICE -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.APP_NOT_ALLOW_ON_DEVICE.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.HAVE_NO_MCN_SIM -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.HAVE_NO_MCN_SIM.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                resetNotification()
            }
            ToastNotificationTypes.FETCH_SMS_ERROR -> {
                Toast.makeText(
                    context,
                    ToastNotificationTypes.FETCH_SMS_ERROR.toastStringResId,
                    Toast.LENGTH_LONG
                ).show()
                // Follows the same pattern as every branch above: show the message, then hand
                // control back through resetNotification.
                resetNotification()
            }
            else -> {}
        }
    }
}
