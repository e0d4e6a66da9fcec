/*
 * Checks that EncryptionUtil's output differs from its input, and that decrypting it gives the
 * input back, whether the same instance or a new one does the decrypting.
 */
package com.norravan.softphone.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EncryptionUtilTest {
    @Test
    fun decryptGivesBackWhatEncryptHid() {
        val util = EncryptionUtil()
        val secret = "mcn_uid=4f2a; Path=/"
        val hidden = util.encrypt(secret)
        assertNotEquals(secret, hidden)
        assertEquals(secret, util.decrypt(hidden))
        // The key comes from the device, so a second instance on it reads the same data.
        assertEquals(secret, EncryptionUtil().decrypt(hidden))
    }
}
