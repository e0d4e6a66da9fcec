/*
 * Passes through the repository's native calling view flag as a Result-wrapped Flow of Boolean;
 * success, failure and values come straight from the repository.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetIsNativeCallingViewUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCaseSuspended<Result<Flow<Boolean>>> {

    override suspend operator fun invoke() = appRepository.getIsNativeCallingView()
}
