/*
 * Holds an option's value as either an integer or a boolean; because the class is sealed, a when
 * over it needs only these two cases.
 */
package com.norravan.softphone.domain.model

sealed class OptionValue {
    data class IntValue(val value: Int) : OptionValue()

    data class BooleanValue(val value: Boolean) : OptionValue()
}
