/*
 * Forwards a ThemeMode value to the app repository and returns the repository's Result as is.
 */
package com.norravan.softphone.domain.useCase.app

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.domain.repository.AppRepository
import javax.inject.Inject

class SetCurrentThemeModeUseCase @Inject constructor(
    private val appRepository: AppRepository
) : UseCaseSuspendedWithParam<ThemeMode, Result<Unit>> {

    /**
     * The use case adds no check of its own, so every ThemeMode value reaches the repository.
     */
    override suspend fun invoke(param: ThemeMode): Result<Unit> =
        appRepository.setCurrentThemeMode(param)
}
