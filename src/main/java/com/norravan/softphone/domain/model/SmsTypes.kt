/*
 * Turns SMS type keys into A2P or P2P; an unmatched key gives null.
 */
package com.norravan.softphone.domain.model

enum class SmsTypes(val key: String) {
    A2P ("a2p"),
    P2P ("p2p");

    companion object {
        fun from(smsType: String): SmsTypes? {
            return SmsTypes.entries.firstOrNull{ it.key == smsType }
        }
    }
}
