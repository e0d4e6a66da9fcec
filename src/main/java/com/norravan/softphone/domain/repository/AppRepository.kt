package com.norravan.softphone.domain.repository

import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.domain.model.App
import com.norravan.softphone.domain.model.AppStatuses
import com.norravan.softphone.domain.model.Device
import com.norravan.softphone.domain.model.RemoteConfigData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface defining a repository for managing application settings and remote configuration.
 */
interface AppRepository {

    // App settings

    /**
     * Gets the current theme mode.
     */
    suspend fun getCurrentThemeMode(): Flow<ThemeMode>

    /**
     * Sets the theme mode.
     *
     * @param theme The new theme mode to set.
     */
    suspend fun setCurrentThemeMode(theme: ThemeMode): Result<Unit>

    /**
     * StateFlow for accessing and observing the restriction mode.
     */
    fun isRestrictMode(): StateFlow<Boolean>

    /**
     * Sets the restriction mode.
     *
     * @param value The new restriction mode to set.
     */
    suspend fun setRestrictMode(value: Boolean): Result<Unit>

    /**
     * Retrieves the state of the native calling view setting.
     */
    suspend fun getIsNativeCallingView(): Result<Flow<Boolean>>

    /**
     * Sets the state of the native calling view setting.
     *
     * @param value The new state of the native calling view setting.
     */
    suspend fun setIsNativeCallingView(value: Boolean): Result<Unit>

    /**
     * Retrieves whether the auto add plus setting is enabled.
     */
    suspend fun getAutoAddPlus(): Result<Flow<Boolean>>

    /**
     * Sets the auto-add plus setting to the specified value.
     *
     * @param value The new state of the auto-add plus setting.
     */
    suspend fun setAutoAddPlus(value: Boolean): Result<Unit>

    /**
     * StateFlow for accessing and observing whether the app is in the background.
     */
    fun isAppInBackground(): StateFlow<Boolean>

    /**
     * Sets whether the app is in the background.
     *
     * @param value The new state of whether the app is in the background.
     */
    suspend fun setAppInBackground(value: Boolean): Result<Unit>

    /**
     * Checks whether the user has accepted the beta warning.
     */
    suspend fun getIsBetaWarningAccept(): Result<Boolean>

    /**
     * Records the acceptance of the beta warning by the user.
     */
    suspend fun acceptBetaWarning(): Result<Unit>

    /**
     * Retrieves the state of the system push notification mode.
     */
    suspend fun getPushMode(): Result<Flow<Boolean>>

    /**
     * Sets the state of the system push notification mode.
     *
     * @param value The new state of the system push notification mode.
     */
    suspend fun setPushMode(value: Boolean): Result<Unit>

    /**
     * Retrieves whether the app should launch with the system.
     */
    suspend fun getIsLaunchWithSystem(): Result<Flow<Boolean>>

    /**
     * Sets the state of the launch mode with the system.
     *
     * @param value The new state of the launch mode with the system.
     */
    suspend fun setIsLaunchWithSystem(value: Boolean): Result<Unit>

    // Remote config

    /**
     * Loads the remote config.
     */
    fun loadRemoteConfig()

    /**
     * Retrieves the remote config data.
     */
    fun getRemoteConfig(): RemoteConfigData

    /**
     * Checks the status of the application.
     *
     * @param app The application to check.
     * @return The status of the application.
     */
    suspend fun checkApp(app: App): Result<AppStatuses?>


    // Device actions

    /**
     * Registers the device.
     *
     * @param device The device to register.
     * @return The result of the device registration.
     */
    suspend fun registerDevice(device: Device): Result<Unit>

    /**
     * Removes the device.
     *
     * @param isBeta The beta flag of the device to remove.
     * @return The result of the device removal.
     */
    suspend fun removeDevice(isBeta: Boolean): Result<Unit>
}
