/*
 * Wraps a single baseUser string in its own object.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

import androidx.annotation.Keep

@Keep
data class DtoBaseUser (
    val baseUser: String
)
