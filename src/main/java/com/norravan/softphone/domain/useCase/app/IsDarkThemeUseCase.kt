/*
 * Turns the stored theme mode into a Flow of dark-theme flags: BLACK maps to true, AUTO defers to
 * the system night mode, and every other mode maps to false.
 */
package com.norravan.softphone.domain.useCase.app

import android.content.Context
import android.content.res.Configuration
import com.norravan.softphone.core.interfaces.UseCaseSuspended
import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.domain.repository.AppRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsDarkThemeUseCase @Inject constructor(
    private val appRepository: AppRepository,
    @ApplicationContext private val context: Context,
): UseCaseSuspended<Flow<Boolean>> {

    /** Возвращает true, если в системе включена темная тема оформления. */
    private fun isSystemInDarkTheme(): Boolean {
        // Masking keeps only the night bits of uiMode, dropping the other bits, so the result can
        // match the NIGHT constants.
        return when (context.getResources().configuration.uiMode
            and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }

    /** Возвращает Flow признака темной темы по текущему режиму темы.*/
    override suspend fun invoke() = appRepository.getCurrentThemeMode().map { mode ->
            when (mode) {
                ThemeMode.BLACK -> true
                // The system setting is read only when the repository emits a mode, so a later
                // system theme switch alone yields no new value.
                ThemeMode.AUTO -> isSystemInDarkTheme()
                else -> false
            }
        }
}
