// Stand-in for the MyTracker analytics SDK's com.my.tracker.MyTracker: it sends nothing and only
// keeps in memory what it is given (SDK key, debug flag, tracked event names). Used because the
// SDK is not served by any registry here.
package com.my.tracker;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyTracker {
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<String>());
    private static volatile String sdkKey;
    private static volatile boolean debugMode;

    private MyTracker() {
    }

    public static void initTracker(String sdkKey, Application application) {
        MyTracker.sdkKey = sdkKey;
    }

    public static void setDebugMode(boolean debugMode) {
        MyTracker.debugMode = debugMode;
    }

    public static void trackEvent(String name) {
        // Only records the name in this stub, while the MyTracker SDK sends the event to its
        // analytics servers.
        trackedEvents.add(name);
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    /** Test-only: the key passed to initTracker, or null before it. */
    public static String getSdkKey() {
        return sdkKey;
    }

    /** Test-only: the value passed to setDebugMode. */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Test-only: the names passed to trackEvent, oldest first. */
    public static List<String> getTrackedEvents() {
        synchronized (trackedEvents) {
            return new ArrayList<>(trackedEvents);
        }
    }
}
