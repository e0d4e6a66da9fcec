/*
 * Drives PushDelegate, built as a Robolectric service, with hand-made RemoteMessage bundles and a
 * token. It then checks either the single core account's push flag or the token manager. Each test
 * first puts the SIP core into push mode, so the account starts with push allowed. A call push
 * must switch that flag off, which the test reads as the account registering in the foreground.
 */
package com.norravan.softphone.infrastructure

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Push messages and tokens through PushDelegate, the app's FirebaseMessagingService. */
@RunWith(RobolectricTestRunner::class)
class PushDelegateTest : CallTestBase() {
    private lateinit var push: PushDelegate

    @Before
    fun waitForPushes() {
        // In the background the account waits for calls in push mode.
        sipCoreManager.enterPushMode()
        push = Robolectric.buildService(PushDelegate::class.java).create().get()
    }

    /**
     * Assumes the core holds exactly one account; single() throws if there are none or several.
     */
    private fun pushAllowed() = core.accountList.single().params.pushNotificationAllowed

    /**
     * Each pair becomes a string extra of the Bundle that RemoteMessage wraps.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun aCallPushRegistersTheAccountInTheForeground() {
        assertTrue(pushAllowed())

        push.onMessageReceived(message("incomingPhoneNumber" to CALLER, "sipName" to ACCOUNT))

        assertFalse(pushAllowed())
    }

    @Test
    fun authorisationCodePushesAreDropped() {
        push.onMessageReceived(
            message("gcm.n.e" to "1", "gcm.n.title" to "Код авторизации", "incomingPhoneNumber" to CALLER, "sipName" to ACCOUNT)
        )

        // The flag is unchanged, so this message, despite carrying a caller and account, led to no
        // foreground registration.
        assertTrue(pushAllowed())
    }

    @Test
    fun aNewTokenIsKept() {
        push.onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", push.tokenManager.getToken())
    }
}
