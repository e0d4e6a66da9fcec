/*
 * Maps organisation type strings to constants, and from returns null for an unknown key or one
 * with different casing.
 */
package com.norravan.softphone.domain.model

enum class OrgTypes(val key: String) {
    PHYSICAL("physical"),
    BUSINESS("business");

    companion object {
        fun from(orgType: String): OrgTypes? = values().find { it.key == orgType }
    }
}
