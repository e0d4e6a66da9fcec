/*
 * Pairs an Int count with a list of RNumber items; nothing checks one against the other.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RNumbers(
    val totalNumbers: Int,
    val numbers: List<RNumber>
)
