/*
 * Contract for an analytics backend that is initialised, records CustomEvents values and is given
 * a user id.
 */
package com.norravan.softphone.domain.service

import com.norravan.softphone.data.services.AnalyticsManager

interface Analytics {
    fun init()
    fun setEvent(name: AnalyticsManager.CustomEvents)
    fun setUser(userId: String)
}
