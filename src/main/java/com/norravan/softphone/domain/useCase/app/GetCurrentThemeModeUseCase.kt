/*
 * Passes through the repository's Flow of ThemeMode; unlike the Result-returning use cases beside
 * it, nothing is wrapped, so callers collect the flow directly.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCurrentThemeModeUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspended<Flow<ThemeMode>> {
    override suspend fun invoke(): Flow<ThemeMode> {
        return appRepository.getCurrentThemeMode()
    }
}
