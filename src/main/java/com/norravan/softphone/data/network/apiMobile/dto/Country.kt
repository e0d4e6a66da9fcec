/*
 * One entry from getCountries: a numeric id, a country filter, a list of mcc filter codes, and
 * Russian and English names read from the name_rus and name_eng keys.
 */
package com.norravan.softphone.data.network.apiMobile.dto

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("id") val id: Int,
    @SerializedName("country_filter") val countryFilter: Int,
    @SerializedName("mcc_filter") val mccFilter: List<Int>,
    @SerializedName("name_rus") val nameRu: String,
    @SerializedName("name_eng") val nameEn: String)
