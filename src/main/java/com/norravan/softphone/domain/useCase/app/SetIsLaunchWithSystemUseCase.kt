/*
 * Sends the launch-with-system flag to the app repository in one suspend call and returns its
 * Result<Unit> untouched; true and false both pass straight through.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class SetIsLaunchWithSystemUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<Boolean, Result<Unit>> {

    override suspend fun invoke(param: Boolean): Result<Unit> =
        appRepository.setIsLaunchWithSystem(param)
}
