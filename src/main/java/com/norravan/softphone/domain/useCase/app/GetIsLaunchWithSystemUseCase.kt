/*
 * Exposes the repository's launch-with-system flag as a Result-wrapped Flow of Boolean, returned
 * as is with no mapping or error handling added.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetIsLaunchWithSystemUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCaseSuspended<Result<Flow<Boolean>>> {

    override suspend operator fun invoke() = appRepository.getIsLaunchWithSystem()
}
