/*
 * Wraps Firebase Remote Config as a singleton. loadSettings fetches and activates remote values
 * and reports progress through fetchingStatus. The flag properties read whatever values are
 * active, or the defaults set up when the lazy instance is first built. Any first property read or
 * loadSettings call creates and configures that instance.
 */
package com.norravan.softphone.data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.norravan.softphone.domain.model.FetchingStatuses
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfig @Inject constructor()  {
    private val _fetchingStatus = MutableLiveData(FetchingStatuses.LOADING)
    val fetchingStatus: LiveData<FetchingStatuses> = _fetchingStatus

    val esiaEnable: Boolean
        get() = remoteConfig.getBoolean(ESIA_ENABLE)

    val sumsubEnable: Boolean
        get() = remoteConfig.getBoolean(SUMSUB_ENABLE)

    val profileEntryMode: String
        get() = remoteConfig.getString(ENTRY_MODE_IN_PROFILE_SCREEN)

    fun loadSettings() {
        // This is set synchronously through value, so loadSettings must be called on the main
        // thread; the task listeners use postValue instead.
        _fetchingStatus.value = FetchingStatuses.LOADING
        val task = remoteConfig.fetchAndActivate()
        task.addOnSuccessListener {
            _fetchingStatus.postValue(FetchingStatuses.SUCCESSFUL)
        }
            .addOnFailureListener {
                _fetchingStatus.postValue(FetchingStatuses.ERROR)
            }
    }

    /**
     * Settings and defaults are applied through async calls, so a read right after first creation
     * may run before they take effect.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        Firebase.remoteConfig.apply {
            val configSettings = remoteConfigSettings {
                this.fetchTimeoutInSeconds = 30
                // A fetch within three hours of the last successful one is answered from the cache
                // rather than the server.
                this.minimumFetchIntervalInSeconds = 10800 //3 hours
            }

            // Until fetched values are activated, the ESIA and Sumsub flags stay off and the
            // profile entry mode reads "all".
            val defaultConfig: MutableMap<String, Any> = mutableMapOf(
                ESIA_ENABLE to false,
                SUMSUB_ENABLE to false,
                ENTRY_MODE_IN_PROFILE_SCREEN to "all"
            )

            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(defaultConfig)
        }
    }

    private companion object {
        private const val ESIA_ENABLE = "ESIA_ENABLE"
        private const val SUMSUB_ENABLE = "SUMSUB_ENABLE"
        private const val ENTRY_MODE_IN_PROFILE_SCREEN = "ENTRY_MODE_IN_PROFILE_SCREEN"
    }
}
