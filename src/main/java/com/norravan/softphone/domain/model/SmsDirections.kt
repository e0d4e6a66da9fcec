/*
 * Turns the outgoing or incoming key strings into SMS directions.
 */
package com.norravan.softphone.domain.model

enum class SmsDirections (val key: String) {
    OUTGOING("outgoing"),
    INCOMING("incoming");
    companion object {
        fun from(directionKey: String): SmsDirections {
            // For an unknown key, firstOrNull yields null and the cast then throws.
            return SmsDirections.entries.firstOrNull{
                it.key == directionKey
            } as SmsDirections
        }
    }
}
