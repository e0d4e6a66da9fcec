/*
 * Asks the repository to remove this device, passing whether the build flavor name contains Beta;
 * the repository's Result is returned unchanged.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.BuildConfig
import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class RemoveDeviceUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCaseSuspended<Result<Unit>> {

    private val isBeta = BuildConfig.FLAVOR.contains(other = "Beta")

    override suspend operator fun invoke() = appRepository.removeDevice(isBeta)
}
