/*
 * Turns a status string into an enum entry by matching its key.
 */
package com.norravan.softphone.domain.model

@Suppress("unused")
enum class AppStatuses(val key: String) {
    BLOCKED("blocked"),
    NEED_UPDATE("needUpdate"),
    OK("ok");

    companion object {
        /**
         * Matching is exact and case-sensitive, and unmatched strings give null.
         */
        fun from(appStatus: String): AppStatuses? {
            return entries.find {
                it.key == appStatus
            }
        }
    }
}
