/*
 * Reads build and platform constants once, when an instance is made.
 */
package com.norravan.softphone.core

import android.os.Build
import com.norravan.softphone.BuildConfig

/**
 * App version and device description, as they go into the SIP user agent.
 */
class DeviceInfo {
    val versionName: String = BuildConfig.VERSION_NAME
    /**
     * Manufacturer and model, joined with one space.
     */
    val device: String = "${Build.MANUFACTURER} ${Build.MODEL}"
    val osVersion: String = "Android ${Build.VERSION.RELEASE}"
}
