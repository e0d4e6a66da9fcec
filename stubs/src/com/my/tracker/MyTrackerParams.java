// Stand-in for the MyTracker analytics SDK's com.my.tracker.MyTrackerParams: the tracker's user
// parameters, kept in memory. Used because the SDK is not served by any registry here.
package com.my.tracker;

public final class MyTrackerParams {
    private volatile String customUserId;

    MyTrackerParams() {
    }

    public MyTrackerParams setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
        return this;
    }

    /** Test-only: the id last passed to setCustomUserId. */
    public String getCustomUserId() {
        return customUserId;
    }
}
