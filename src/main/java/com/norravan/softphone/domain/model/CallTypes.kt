/*
 * Turns integer call-type keys into entries, each paired with the drawable id of its icon.
 */
package com.norravan.softphone.domain.model

import com.norravan.softphone.R

enum class CallTypes(val key: Int, val painterResId: Int) {
    SUCCESS(0, R.drawable.ic_call_direction),
    ABORTED(1, R.drawable.ic_call_direction),
    /**
     * Only MISSED has its own icon; the other types share the direction drawable.
     */
    MISSED(2, R.drawable.ic_missed_call),
    DECLINED(3, R.drawable.ic_call_direction),
    /**
     * Keys 4 to 9 match no entry.
     */
    UNKNOWN(10, R.drawable.ic_call_direction);

    companion object {
        /**
         * Unmatched keys give null here.
         */
        fun from(typeKey: Int): CallTypes? {
            return entries.find {
                it.key == typeKey
            }
        }
    }
}
