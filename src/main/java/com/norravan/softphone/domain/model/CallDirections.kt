/*
 * Turns an integer key into a call direction: 0 is outgoing, 1 is incoming.
 */
package com.norravan.softphone.domain.model

enum class CallDirections(val key: Int) {
    OUTGOING(0),
    INCOMING(1);

    companion object {
        fun from(directionKey: Int): CallDirections {
            // Any other key makes the cast throw instead of returning null.
            return entries.find { it.key == directionKey } as CallDirections
        }
    }
}
