/*
 * Maps profile entry mode strings to constants, and from never returns null because any unmatched
 * string defaults to ALL.
 */
package com.norravan.softphone.domain.model

enum class ProfileEntryModes(val key: String) {
    TFA_ONLY("tfa_only"),
    ALL("all");

    companion object {
        fun from(profileEntryMode: String): ProfileEntryModes = values().find { it.key == profileEntryMode } ?: ALL
    }
}
