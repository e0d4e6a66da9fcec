/*
 * Hands the native-calling-view flag to the app repository and returns whatever Result it
 * produces; the use case keeps no state of its own.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class SetIsNativeCallingViewUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<Boolean, Result<Unit>> {

    override suspend fun invoke(param: Boolean): Result<Unit> =
        appRepository.setIsNativeCallingView(param)
}
