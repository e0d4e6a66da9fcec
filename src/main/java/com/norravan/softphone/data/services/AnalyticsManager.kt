/*
 * Forwards analytics calls to the MyTracker SDK. init must run first to start the tracker with the
 * application context; after that, events and the user id go to that tracker.
 */
package com.norravan.softphone.data.services

import android.app.Application
import com.norravan.softphone.domain.service.Analytics
import com.my.tracker.MyTracker
import javax.inject.Inject

class AnalyticsManager @Inject constructor(private val applicationContext: Application) :
    Analytics {

    enum class CustomEvents {
        BUY_PHONE_NUMBER_SUCCESS_EVENT,
        BUY_PHONE_NUMBER_FAILURE_EVENT
    }

    override fun init() {
        MyTracker.initTracker("YOUR_MYTRACKER_SDK_KEY", applicationContext)
        MyTracker.setDebugMode(false)
    }

    override fun setEvent(name: CustomEvents) {
        // The event is reported under the enum constant's name, so renaming a constant changes the
        // event name seen in analytics.
        MyTracker.trackEvent(name.name)
    }

    override fun setUser(userId: String) {
        val params = MyTracker.getTrackerParams()
        params.setCustomUserId(userId)
    }
}
