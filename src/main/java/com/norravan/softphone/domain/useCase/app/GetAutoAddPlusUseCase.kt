/*
 * Returns the repository's getAutoAddPlus result, a Result wrapping a Flow of Boolean, so failing
 * to obtain the flow stays separate from the values it emits.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAutoAddPlusUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspended<Result<Flow<Boolean>>> {
    override suspend fun invoke(): Result<Flow<Boolean>> {
        return appRepository.getAutoAddPlus()
    }
}
