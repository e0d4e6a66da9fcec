package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class GetIsRestrictModeUseCase @Inject constructor(
    private val appRepository: AppRepository
): UseCaseSuspended<Boolean> {

    /**
     * Unlike the sibling flags, this returns a one-shot Boolean rather than a Flow.
     */
    override suspend operator fun invoke() = appRepository.isRestrictMode()
}
