/*
 * Synchronously reads the repository's remote config as RemoteConfigData; the Nothing? parameter
 * can only be null, so callers invoke it with null.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.model.RemoteConfigData
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class GetRemoteConfigUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCase<Nothing?, RemoteConfigData> {

    override fun invoke(param: Nothing?) = appRepository.getRemoteConfig()
}
