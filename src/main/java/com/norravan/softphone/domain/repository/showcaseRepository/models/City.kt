/*
 * A city choice whose id is passed as cityId to getNumbers and getTariffs.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class City(
    val id: Int,
    val name: String,
)
