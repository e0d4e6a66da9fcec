/*
 * Calls BootCompletedReceiver and NotificationDismissedReceiver directly with hand-built intents,
 * then checks what they start, store or post. Setup installs a fresh WorkManager, empties the
 * process list so the app appears to have no foreground process, and clears RegistrationService's
 * static fields. The After hook turns launch-with-system and the background flag off again because
 * the settings store outlives each test. Boot work runs asynchronously, so tests poll for the
 * started service or the stored flag.
 */
package com.norravan.softphone.infrastructure.receivers

import android.app.ActivityManager
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.norravan.softphone.CallsActivity
import com.norravan.softphone.R
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.infrastructure.CallTestBase
import com.norravan.softphone.infrastructure.NotificationsManager
import com.norravan.softphone.infrastructure.OwnCallService
import com.norravan.softphone.infrastructure.RegistrationService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.RemoteParty
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The boot receiver and its worker, and dismissed ongoing notifications coming back. */
@RunWith(RobolectricTestRunner::class)
class BackgroundReceiversTest : CallTestBase() {
    private val settings get() = SettingsDataStoreImpl(context)

    @Before
    fun workManagerAndBackgroundProcess() {
        // WorkManager as the app's startup initializer sets it up.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        // After a boot the app has no foreground process.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        RegistrationService.lastAction = null
        RegistrationService.isCallActive = false
    }

    @After
    fun plainSettings() = runBlocking {
        settings.setIsLaunchWithSystem(false)
        settings.setInBackgroundValue(false)
    }

    private fun boot() {
        BootCompletedReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
    }

    @Test
    fun bootStartsTheRegistrationServiceInPushMode() {
        runBlocking { settings.setIsLaunchWithSystem(true) }

        boot()

        waitFor { shadowOf(context).peekNextStartedService() != null }
        val started = shadowOf(context).nextStartedService
        assertEquals(RegistrationService::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra(RegistrationService.getActionName(RegistrationService.ACTION_START_IN_PUSH_MODE), false))
        // The background flag is also stored, so after a boot the app counts as in the background.
        waitFor { runBlocking { settings.getInBackgroundValue() } }
    }

    @Test
    fun withoutLaunchWithTheSystemBootOnlyMarksTheAppAsInTheBackground() {
        boot()

        waitFor { runBlocking { settings.getInBackgroundValue() } }
        // The sleep gives any delayed start real time to arrive, and idle runs posted work, before
        // checking that no service was started.
        Thread.sleep(200)
        idle()
        assertNull(shadowOf(context).peekNextStartedService())
    }

    /**
     * The channel id travels as the channelId extra; it decides which notification the receiver
     * reposts.
     */
    private fun dismissed(channelId: String) {
        NotificationDismissedReceiver().onReceive(
            context,
            Intent(context, NotificationDismissedReceiver::class.java).putExtra("channelId", channelId)
        )
    }

    @Test
    fun aDismissedRegistrationNotificationComesBackInItsLastState() {
        // Push is the last recorded registration action, so the reposted notification should carry
        // the push-mode text.
        RegistrationService.lastAction = RegistrationService.getActionName(RegistrationService.ACTION_PUSH)

        dismissed(NotificationsManager.REGISTRATION_SERVICE_CHANNEL_ID)

        val notification = notifications.getNotification(NotificationsManager.REGISTRATION_SERVICE_NOTIFICATION_ID)
        assertEquals(context.getString(R.string.notification_push_mode), notification.text())
    }

    @Test
    fun aDismissedCallNotificationComesBackOnlyDuringACall() {
        // With no call in progress, dismissing the call channel reposts nothing.
        dismissed(NotificationsManager.CALLS_SERVICE_CHANNEL_ID)
        assertNull(notifications.getNotification(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID))

        // Both services exist while a call is accepted, which is what makes the second dismissal
        // below repost the call notification.
        val registration = Robolectric.buildService(RegistrationService::class.java).create()
        val ownCalls = Robolectric.buildService(OwnCallService::class.java).create()
        try {
            RemoteParty.ringIn(core, CALLER).accept()
            dismissed(NotificationsManager.CALLS_SERVICE_CHANNEL_ID)

            val notification = notifications.getNotification(NotificationsManager.CALL_SERVICE_NOTIFICATION_ID)
            assertEquals(context.getString(R.string.notification_call_in_progress), notification.text())
            // Under the in-app call service its tap returns to the call screen.
            val tap = shadowOf(notification.contentIntent)
            assertTrue(tap.isActivity)
            assertEquals(CallsActivity::class.java.name, tap.savedIntent.component?.className)
        } finally {
            ownCalls.destroy()
            registration.destroy()
        }
    }
}
