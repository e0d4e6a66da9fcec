/*
 * Answers the tap with TelecomManager.showInCallScreen; a SecurityException, which that call
 * throws without the phone-state permission, is swallowed so the tap simply does nothing.
 */
package com.norravan.softphone.infrastructure.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager

/**
 * The tap on the native-calling notification: it brings up the system in-call screen, where
 * Telecom shows the call.
 */
class PressOnNativeCallServiceNotificationReceiver : BroadcastReceiver() {

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // false opens the screen with the dialpad hidden.
        try {
            telecomManager.showInCallScreen(false)
        } catch (_: SecurityException) {
        }
    }
}
