/*
 * Synchronously asks the repository to load the remote config; the Nothing? parameter only accepts
 * null and the result is Unit.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class LoadRemoteConfigUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCase<Nothing?, Unit> {

    override fun invoke(param: Nothing?) = appRepository.loadRemoteConfig()
}
