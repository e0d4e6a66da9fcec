/*
 * Registers this device with the repository: the caller supplies the token string, and the other
 * Device fields come from platform and build constants.
 */
package com.norravan.softphone.domain.useCase.app

import android.os.Build
import com.norravan.softphone.BuildConfig
import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.Device
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class RegisterDeviceUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCaseSuspendedWithParam<String, Result<Unit>> {

    /**
     * These values are read once per instance, at construction, and reused by every invoke.
     */
    private val model = Build.MODEL
    /**
     * True when the flavor name contains Beta, matched case-sensitively.
     */
    private val isBeta = BuildConfig.FLAVOR.contains(other = "Beta")
    private val brand = Build.BRAND
    private val osVersion = Build.VERSION.SDK_INT
    private val buildVersion = BuildConfig.VERSION_CODE

    override suspend fun invoke(param: String): Result<Unit> {
        val device = Device(
            fcmToken = param,
            model = model,
            isBeta = isBeta,
            brand = brand,
            osVersion = osVersion,
            buildVersion = buildVersion
        )
        return appRepository.registerDevice(device)
    }
}
