/*
 * Adapts a settings store, a remote config service and a mobile HTTP API into repository calls
 * that mostly return Kotlin Result values, turning any caught exception into a failure with the
 * message "failed". Background state and restrict mode are kept as in-memory StateFlows and
 * exposed read-only. setAppInBackground updates both its flow and the settings store. Settings
 * getters return Flows from the store, so errors raised later while collecting them are not caught
 * here. checkApp sends the app's identity to the server and maps the reply to an AppStatuses
 * value, keeping "not_registered" as a separate failure message.
 */
package com.norravan.softphone.data.repository

import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import com.norravan.softphone.data.network.apiMobile.ApiMobile
import com.norravan.softphone.data.network.apiMobile.dto.CheckAppBody
import com.norravan.softphone.data.network.apiMobile.dto.CheckAppResponse
import com.norravan.softphone.data.network.apiMobile.dto.RegisterDeviceDto
import com.norravan.softphone.data.network.apiMobile.dto.RemoveDeviceDto
import com.norravan.softphone.data.services.RemoteConfig
import com.norravan.softphone.domain.model.App
import com.norravan.softphone.domain.model.AppStatuses
import com.norravan.softphone.domain.model.Device
import com.norravan.softphone.domain.model.ProfileEntryModes
import com.norravan.softphone.domain.model.RemoteConfigData
import com.norravan.softphone.domain.repository.AppRepository

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import retrofit2.Response

class AppRepositoryImpl @Inject constructor(
    private val apiMobile: ApiMobile,
    private val remoteConfig: RemoteConfig,
    private val settingsDataStore: SettingsDataStore,
) : AppRepository {

    /**
     * Starts as false, so observers see the app as in the foreground until setAppInBackground is
     * first called.
     */
    private val _isAppInBackground = MutableStateFlow<Boolean>(false)
    /**
     * Held only in memory and never written to the store, so it is false again in every new
     * instance.
     */
    private val _isRestrictMode = MutableStateFlow<Boolean>(false)

    /**
     * Typed as StateFlow so callers can read but not emit; only the setters below change these
     * values.
     */
    override fun isAppInBackground(): StateFlow<Boolean> = _isAppInBackground
    override fun isRestrictMode(): StateFlow<Boolean> = _isRestrictMode

    /**
     * Stored text maps as follows: "AUTO" gives AUTO, "BLACK" gives BLACK, and any other string
     * gives LIGHT.
     */
    override suspend fun getCurrentThemeMode(): Flow<ThemeMode> {
        return settingsDataStore.getTheme().map {
            when (it) {
                "AUTO" -> ThemeMode.AUTO
                "BLACK" -> ThemeMode.BLACK
                else -> ThemeMode.LIGHT
            }
        }
    }

    override suspend fun setCurrentThemeMode(theme: ThemeMode): Result<Unit> {
        return try {
            settingsDataStore.setTheme(theme)
            Result.success(Unit)
        } catch (e: Exception) {
            // The caught exception's detail is dropped; callers only ever see the message
            // "failed".
            Result.failure(Exception("failed"))
        }
    }

    /**
     * Reads the service's fields once, so a later loadRemoteConfig does not change an object that
     * was already returned.
     */
    override fun getRemoteConfig(): RemoteConfigData {
        val config = remoteConfig
        return RemoteConfigData(
            remoteConfigFetchingStatus = config.fetchingStatus,
            isEsiaEnable = config.esiaEnable,
            isSumsubEnable = config.sumsubEnable,
            profileEntryMode = ProfileEntryModes.from(config.profileEntryMode),
        )
    }

    /**
     * Returns nothing; callers read the loaded values through getRemoteConfig.
     */
    override fun loadRemoteConfig() {
        remoteConfig.loadSettings()
    }

    override suspend fun checkApp(app: App): Result<AppStatuses?> {
        val response: Response<CheckAppResponse?>
        try {
            // Only an IOException from the request becomes a failure here; other exception types
            // propagate to the caller.
            response =
                apiMobile.checkApp(
                    CheckAppBody(
                        applicationId = app.appId,
                        buildNumber = app.versionCode,
                        os = app.platform.key,
                        store = app.store.key,
                    )
                )
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
        try {
            // A successful HTTP response is assumed to carry a body. For example, a 2xx reply with
            // ok true returns the status mapped through AppStatuses.from.
            if (response.isSuccessful) {
                if (response.body()!!.ok) {
                    return Result.success(AppStatuses.from(response.body()!!.status))
                }
                // When ok is false, the message "not_registered" lets callers tell this case apart
                // from the generic "failed".
                if (response.body()!!.error == "not_registered") {
                    return Result.failure(Exception("not_registered"))
                }
                return Result.failure(Exception("failed"))
            }
            // An unsuccessful HTTP response is treated as OK
            return Result.success(AppStatuses.OK)
        } catch (e: IOException) {
            return Result.failure(Exception("failed"))
        }
    }

    override suspend fun getIsBetaWarningAccept(): Result<Boolean> {
        return try {
            Result.success(settingsDataStore.getIsBetaWarningAccept())
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun getIsNativeCallingView(): Result<Flow<Boolean>> {
        return try {
            Result.success(settingsDataStore.getIsNativeCallingView())
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun setIsNativeCallingView(value: Boolean): Result<Unit> {
        return try {
            Result.success(settingsDataStore.setIsNativeCallingView(value))
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun getIsLaunchWithSystem(): Result<Flow<Boolean>> {
        return try {
            Result.success(settingsDataStore.getIsLaunchWithSystem())
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun setIsLaunchWithSystem(value: Boolean): Result<Unit> {
        return try {
            Result.success(settingsDataStore.setIsLaunchWithSystem(value))
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun acceptBetaWarning(): Result<Unit> {
        return try {
            settingsDataStore.setIsBetaWarningAccept(true)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun registerDevice(
        device: Device
    ): Result<Unit> {
        return try {
            // OSVersion is sent as text, and deviceModel joins brand and model with a space, so
            // brand B and model M give "B M".
            apiMobile.registerDevice(
                RegisterDeviceDto(
                    FCMToken = device.fcmToken,
                    OSVersion = device.osVersion.toString(),
                    deviceModel = "${device.brand} ${device.model}",
                    appVersion = device.buildVersion,
                    isBeta = device.isBeta,
                )
            )
            // Only a thrown exception produces a failure; the value returned by the API call is
            // not inspected.
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun removeDevice(isBeta: Boolean): Result<Unit> {
        return try {
            // As with registration, any non-throwing call counts as success.
            apiMobile.removeDevice(RemoveDeviceDto(isBeta = isBeta))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun setRestrictMode(value: Boolean): Result<Unit> {
        return try {
            // A MutableStateFlow emit does not suspend, and emitting a value equal to the current
            // one does not notify collectors.
            Result.success(_isRestrictMode.emit(value))
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun setAppInBackground(value: Boolean): Result<Unit> {
        return try {
            // The flow is updated before the store, so if the store write throws, observers
            // already see the new value while the caller gets a failure.
            _isAppInBackground.emit(value)
            settingsDataStore.setInBackgroundValue(value)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    /**
     * The try only covers obtaining the Flow; errors raised during collection reach the collector
     * instead.
     */
    override suspend fun getAutoAddPlus(): Result<Flow<Boolean>> {
        return try {
            Result.success(settingsDataStore.getAutoAddPlus())
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun setAutoAddPlus(value: Boolean): Result<Unit> {
        return try {
            // Wrapping the setter's Unit return in Result.success gives the same result as calling
            // it and then returning success.
            Result.success(settingsDataStore.setAutoAddPlus(value))
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun setPushMode(value: Boolean): Result<Unit> {
        return try {
            // Push mode is stored through the settings store, and getPushMode reads it back as a
            // Flow.
            Result.success(settingsDataStore.setPushMode(value))
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun getPushMode(): Result<Flow<Boolean>> {
        return try {
            Result.success(settingsDataStore.getPushMode())
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }
}
