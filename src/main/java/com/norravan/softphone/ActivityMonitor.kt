/*
 * Keeps a set of the activity classes that are currently started, fed by the start and stop
 * callbacks, and answers queries against it by class name. Nothing is recorded unless an
 * Application registers this object as its lifecycle callbacks.
 */
package com.norravan.softphone

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks which activities are visible, by class name.
 */
class ActivityMonitor : Application.ActivityLifecycleCallbacks {
    /**
     * Holds one entry per class name, not one per instance.
     */
    private val visibleActivities = mutableSetOf<String>()

    /**
     * True when no activity of this class is started, whether it is stopped, destroyed or was
     * never created.
     */
    fun isActivityMinimizedOrClosed(className: String): Boolean = className !in visibleActivities

    override fun onActivityStarted(activity: Activity) {
        visibleActivities.add(activity.javaClass.name)
    }

    override fun onActivityStopped(activity: Activity) {
        visibleActivities.remove(activity.javaClass.name)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
