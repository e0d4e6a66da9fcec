/*
 * Creates the Linphone Core on first request and returns the cached instance after that.
 */
package com.norravan.softphone.data.services.sip

import android.content.Context
import org.linphone.core.Core
import org.linphone.core.Factory

/**
 * Holds the one Linphone Core of the process. SipModule hands the same Core to Hilt, so every
 * SipCoreManager drives this one SIP stack.
 */
object CoreProvider {
    private var core: Core? = null

    /**
     * Synchronizing stops two concurrent first calls from creating two Cores. The application
     * context keeps the Core from holding an Activity.
     */
    @Synchronized
    fun provideCore(context: Context): Core {
        return core ?: Factory.instance().createCore(null, null, context.applicationContext).also {
            core = it
        }
    }
}
