/*
 * Pairs a status string with a result typed Any, which callers must cast.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RStatResponse(
    val status : String,
    val result : Any
)
