/*
 * Small building blocks for the developer screen: the top bar's title and back button, the labels
 * of its two buttons, an expandable row for each SIP account, and the handler that posts a test
 * notification. AccountItem keeps no state of its own. The expanded flag of every account lives in
 * a SnapshotStateMap that the caller owns, so writing to it recomposes the row.
 * onShowNotificationsClick is plain code rather than a composable, and it relies on the
 * test_notification channel already existing when it posts.
 */
package com.norravan.softphone.presentation.screens.devMode

import android.app.NotificationManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationCompat
import androidx.navigation.NavController

import com.norravan.softphone.R

/**
 * Id of the notification the test button posts; a second tap replaces the first.
 */
private const val TEST_NOTIFICATION_ID = 1001

@Composable
fun DevScreenTitle() {
    Text(text = stringResource(R.string.more_screen_item_dev_mode), color = Color.White)
}

@Composable
fun DevScreenTopBarContent(navController: NavController) {
    // popBackStack returns a Boolean that is false when nothing could be popped; that result is
    // ignored here.
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back",
            tint = Color.White
        )
    }
}

@Composable
fun DevViewRegisterButtonLabel() {
    Text(text = "Register account")
}

@Composable
fun ShowNotificationsButtonLabel() {
    Text(text = "Show test notification")
}

/**
 * The row shows the account's SIP address; a tap opens or closes its details below it.
 */
@Composable
fun AccountItem(account: SipAccount, isExpanded: SnapshotStateMap<SipAccount, Boolean>, textColor: Color) {
    // A tap flips the account's flag, and an account with no entry counts as closed, so the flag
    // goes absent, then true, then false, then true.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { isExpanded[account] = isExpanded[account] != true }
            .padding(vertical = 8.dp)
    ) {
        Text(text = account.accountSip, color = textColor)
        // Comparing with true treats a missing key, which reads as null, the same as collapsed.
        if (isExpanded[account] == true) {
            // AccountDetails is composed only while the row is open, so its content leaves the
            // composition when the row closes.
            AccountDetails(account)
        }
    }
}

/**
 * Posts a test notification on the "test_notification" channel that ShowNotifications creates.
 */
fun onShowNotificationsClick(context: Context, notificationManager: NotificationManager) {
    val notification = NotificationCompat.Builder(context, "test_notification")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle("Test notification")
        .setContentText("Notifications reach this device.")
        .setAutoCancel(true)
        .build()
    notificationManager.notify(TEST_NOTIFICATION_ID, notification)
}
