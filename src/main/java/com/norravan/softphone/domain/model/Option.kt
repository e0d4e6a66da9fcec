/*
 * Option record with integer id and price, whose value and period may be null.
 */
package com.norravan.softphone.domain.model

data class Option(
    val id: Int,
    val price: Int,
    val value: OptionValue?,
    val period: Periods?
)
