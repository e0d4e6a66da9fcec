/*
 * Pairs a raw number with its display form and its NdcTypes category.
 */
package com.norravan.softphone.domain.model

data class PhoneNumber(
    val number: String,
    val formattedNumber: String,
    val ndcTypes: NdcTypes
)
