package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetIsRestrictModeUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCaseSuspended<StateFlow<Boolean>> {

    /**
     * Unlike the sibling flags, this returns the repository's StateFlow itself, not wrapped in a
     * Result.
     */
    override suspend operator fun invoke() = appRepository.isRestrictMode()
}
