/*
 * Application entry point that initializes analytics, registers an activity lifecycle monitor and
 * keeps a static context. It then applies localized resources before creating the SIP core on the
 * main thread. The companion object holds one process-wide SipCoreManager. ensureCoreExists
 * creates that manager when none exists or the current one has stopped, and returns whether it
 * did.
 */
package com.norravan.softphone

import android.content.Context

import com.norravan.softphone.data.contacts.ContactManager
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import com.norravan.softphone.data.services.AnalyticsManager
import com.norravan.softphone.data.services.sip.CoreProvider
import com.norravan.softphone.data.services.sip.SipCoreManager
import com.norravan.softphone.di.LocalizationManager
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {
    /**
     * Read-only from outside, and set once in onCreate before any activity is created.
     */
    lateinit var activityMonitor: ActivityMonitor
        private set

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var contactManager: ContactManager

    @Inject
    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var settingsDataStore: SettingsDataStore

    @Inject
    lateinit var localizationManager: LocalizationManager

    override fun onCreate() {
        super.onCreate()
        analyticsManager.init()

        activityMonitor = ActivityMonitor()
        registerActivityLifecycleCallbacks(activityMonitor)
        // The companion's settingsDataStore getter depends on this assignment, so it fails before
        // onCreate runs.
        appContext = this

        // Apply the localized resources first, then bring up the SIP core
        CoroutineScope(Dispatchers.Main).launch {
            localizationManager.setResources(resources)

            // Runs inside the coroutine after setResources, so core creation follows the
            // localization step.
            ensureCoreExists(this@MainApplication)
        }
    }

    companion object {
        private lateinit var appContext: Context
        lateinit var sipCoreManager: SipCoreManager
        /**
         * Returns false and does nothing when a running manager exists. Otherwise it builds a new
         * manager on the provided core, starts it unless skipCoreStart is set, and returns true.
         */
        fun ensureCoreExists(
            context: Context,
            pushReceived: Boolean = false,
            skipCoreStart: Boolean = false
        ): Boolean {
            val core = CoreProvider.provideCore(context)
            return if (::sipCoreManager.isInitialized && !sipCoreManager.stopped) {
                false
            } else {
                sipCoreManager = SipCoreManager(core, context)
                if (!skipCoreStart) {
                    sipCoreManager.start()
                }
                true
            }
        }

        /**
         * Casts the stored context to MainApplication to reach the injected store.
         */
        val settingsDataStore: SettingsDataStore get() {
            return (appContext as MainApplication).settingsDataStore
        }
    }

}
