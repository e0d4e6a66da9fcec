package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class GetAppInBackgroundUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspended<Boolean>{
    /**
     * Asks the repository on every call; nothing is cached here.
     */
    override suspend fun invoke(): Boolean {
        return appRepository.isAppInBackground()
    }
}
