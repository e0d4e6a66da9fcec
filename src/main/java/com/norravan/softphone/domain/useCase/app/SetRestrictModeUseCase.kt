/*
 * Passes the restrict-mode Boolean to the app repository and returns the repository's Result
 * directly; invoke is a suspend function, so it must be called from a coroutine.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class SetRestrictModeUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<Boolean, Result<Unit>> {

    override suspend fun invoke(param: Boolean): Result<Unit> =
        appRepository.setRestrictMode(param)
}
