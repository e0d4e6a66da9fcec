/*
 * Immutable record of a country id, currency, link and name, all non-null.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RShowcase(
    val countryId: Int,
    val currency: String,
    val link: String,
    val name: String)
