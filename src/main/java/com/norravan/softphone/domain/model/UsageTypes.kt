/*
 * Turns usage-type key strings into entries, and the result is never null.
 */
package com.norravan.softphone.domain.model

enum class UsageTypes(val key: String) {
    REGULAR("regular"),
    MOBILE("mobile"),
    WEB("webrtc"),
    UNKNOWN("unknown");
    companion object {
        fun from(usageType: String): UsageTypes{
            return UsageTypes.entries.firstOrNull{
                it.key == usageType
            } ?: UNKNOWN
        }
    }
}
