/*
 * Forwards the auto-add-plus flag to the app repository's setter and returns the repository's
 * Result<Unit> exactly as it comes back, with no extra handling.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class SetAutoAddPlusUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<Boolean, Result<Unit>> {

    override suspend fun invoke(param: Boolean): Result<Unit> =
        appRepository.setAutoAddPlus(param)
}
