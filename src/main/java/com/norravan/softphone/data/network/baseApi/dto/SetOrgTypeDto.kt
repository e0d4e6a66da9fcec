/*
 * Holds the org type to set; constructing it without arguments yields "physical".
 */
package com.norravan.softphone.data.network.baseApi.dto

data class SetOrgTypeDto(
    val orgType: String = "physical"
)
