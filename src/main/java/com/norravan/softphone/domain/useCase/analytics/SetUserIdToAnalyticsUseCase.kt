/*
 * Passes a user id to AnalyticsManager.setUser; when the id is null the call is skipped and
 * nothing is reported.
 */
package com.norravan.softphone.domain.useCase.analytics

import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.data.services.AnalyticsManager
import javax.inject.Inject

class SetUserIdToAnalyticsUseCase @Inject constructor(
    private val analyticsManager: AnalyticsManager
) : UseCase<String, Unit> {
    override fun invoke(param: String?) {
        param?.let { analyticsManager.setUser(userId = it) }
    }
}
