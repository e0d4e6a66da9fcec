/*
 * Holds one page of phone numbers; defaults describe an empty first page.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class PhoneNumbers(
    val maxPage: Int = 0,
    val page: Int = 1,
    val numbers: List<PhoneNumber> = listOf()
)
