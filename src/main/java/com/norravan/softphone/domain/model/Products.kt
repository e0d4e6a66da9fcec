/*
 * Maps product strings to constants, and from never returns null: an unmatched key such as "VPBX"
 * in capitals falls back to UNKNOWN.
 */
package com.norravan.softphone.domain.model

enum class Products(val key: String) {
    VPBX("vpbx"),
    PHONE("phone"),
    UNKNOWN("unknown");

    companion object {
        fun from(product: String): Products = values().find { it.key == product } ?: UNKNOWN
    }
}
