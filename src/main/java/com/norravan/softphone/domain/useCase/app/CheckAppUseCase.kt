/*
 * Hands an App to AppRepository.checkApp and returns its Result unchanged; a successful Result may
 * still hold a null AppStatuses, which callers must handle apart from failure.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.App
import com.norravan.softphone.domain.model.AppStatuses
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class CheckAppUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<App, Result<AppStatuses?>> {
    override suspend fun invoke(param: App): Result<AppStatuses?> {
        return appRepository.checkApp(app = param)
    }
}
