/*
 * Passes the background-mode Boolean straight to the injected app repository and hands back the
 * repository's Result without checking or changing it.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class SetAppInBackgroundModeUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<Boolean, Result<Unit>> {

    override suspend fun invoke(param: Boolean): Result<Unit> =
         appRepository.setAppInBackground(param)
}
