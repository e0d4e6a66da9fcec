/*
 * Forwards the push-mode Boolean to the app repository's setter and returns its Result unchanged,
 * so any failure reported there reaches the caller as is.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class SetPushModeUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<Boolean, Result<Unit>> {

    override suspend fun invoke(param: Boolean): Result<Unit> =
        appRepository.setPushMode(param)
}
