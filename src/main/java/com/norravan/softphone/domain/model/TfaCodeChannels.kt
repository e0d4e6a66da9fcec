/*
 * Turns a list of code channel keys into the matching channels.
 */
package com.norravan.softphone.domain.model

enum class TfaCodeChannels(val key: String) {
    EMAIL("email"),
    PUSH("mobile_push"),
    PHONE("phone");


    companion object {
        fun from(tfaCodeChannel: List<String>): List<TfaCodeChannels> {
            // The result follows enum order, not input order; unknown and repeated keys are
            // dropped.
            return TfaCodeChannels.entries.filter {
                it.key in tfaCodeChannel
            }
        }
    }
}
