/*
 * Base class for call tests. Before each test it throws away the process-wide SIP core and
 * TelecomHelper, lets the new application start a core as it does at startup, and registers one
 * account; after each test it ends any calls left over. Subclasses drive the main looper with
 * idle() and wait on other threads with waitFor, which also calls tick() so a subclass can advance
 * another clock. Helpers read broadcast actions, the intent saved in a PendingIntent, and a
 * notification's text.
 */
package com.norravan.softphone.infrastructure

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norravan.softphone.MainApplication
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.data.services.sip.CoreProvider
import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.infrastructure.callkit.TelecomHelper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.linphone.core.Core
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationManager

/**
 * The SIP core, its manager and TelecomHelper live as long as the JVM, while each test gets a new
 * application. Every test therefore starts on a new core, started by the application as at process
 * start, with one registered account ("100" on DOMAIN); calls left over are hung up afterwards.
 */
abstract class CallTestBase {
    protected val context: Application = ApplicationProvider.getApplicationContext()
    protected lateinit var core: Core
    protected val sipCoreManager: SipCoreManager get() = MainApplication.sipCoreManager
    protected val notifications: ShadowNotificationManager
        get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun freshCore() {
        // Turns the native calling view off, so the app's own call UI handles calls unless a test
        // switches it on.
        runBlocking { SettingsDataStoreImpl(context).setIsNativeCallingView(false) }
        // Clears CoreProvider's static core by reflection, so provideCore builds a new core
        // instead of returning the previous test's.
        CoreProvider::class.java.getDeclaredField("core").apply { isAccessible = true }.set(null, null)
        try {
            // On the first test no manager exists yet and this access throws, which is ignored.
            MainApplication.sipCoreManager.stopped = true
        } catch (_: UninitializedPropertyAccessException) {
        }
        TelecomHelper.destroy()
        // Runs the work posted by the stop and destroy steps before the new core is made.
        idle()
        MainApplication.ensureCoreExists(context)
        core = CoreProvider.provideCore(context)
        // Fails at once if the application's manager is not on the core just built.
        check(sipCoreManager.core === core)
        sipCoreManager.createAccountAndAuthInfo(ACCOUNT, "secret", DOMAIN)
        idle()
    }

    @After
    fun hangUpLeftoverCalls() {
        // Ends every call still open, so the next test's core starts without them.
        core.calls.forEach { it.terminate() }
        idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets other threads (DataStore, IO coroutines) run until the condition holds. */
    protected fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Each round sleeps 20 ms of real time for other threads and advances the main looper 100
        // ms of its own time, so delayed main-thread work runs too. With the default timeout of 10
        // 000 ms the check fails after about ten real seconds.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            tick()
        }
    }

    /** Moves any other clock the test drives along with the main looper's. */
    protected open fun tick() {}

    protected fun broadcastActions(): List<String?> = shadowOf(context).broadcastIntents.map { it.action }

    protected fun savedIntent(pendingIntent: PendingIntent): Intent = shadowOf(pendingIntent).savedIntent

    /**
     * Null when the notification carries no text extra.
     */
    protected fun Notification.text(): String? = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    companion object {
        const val ACCOUNT = "100"
        const val DOMAIN = "sip.example.org"
        const val CALLER = "79001234567"
    }
}
