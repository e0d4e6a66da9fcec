/*
 * Forwards an analytics event to AnalyticsManager; a null event is dropped silently, so nothing is
 * sent and no error is raised.
 */
package com.norravan.softphone.domain.useCase.analytics

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.data.services.AnalyticsManager
import javax.inject.Inject

class SetEventToAnalyticsUseCase @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : UseCase<AnalyticsManager.CustomEvents, Unit> {
    override fun invoke(param: AnalyticsManager.CustomEvents?) {
        param?.let { analyticsManager.setEvent(it) }
    }
}
