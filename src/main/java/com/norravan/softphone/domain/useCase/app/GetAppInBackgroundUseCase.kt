/*
 * Exposes the repository's Boolean StateFlow for background state; callers can read its current
 * value at once or collect later changes.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetAppInBackgroundUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspended<StateFlow<Boolean>>{
    override suspend fun invoke(): StateFlow<Boolean> {
        return appRepository.isAppInBackground()
    }
}
