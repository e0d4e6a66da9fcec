/*
 * Tags tariff fields by their API string key. An exact, case-sensitive key mismatch makes from
 * return null, which getTariffs turns into TEXT.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

enum class FieldTypes(val key: String) {
    PER_PERIOD(key = "price_per_period"),
    UNIT(key = "unit"),
    TEXT(key = "text"),
    PRICE(key = "price");

    companion object {
        fun from(key: String): FieldTypes? {
            return entries.find { it.key == key }
        }
    }
}
