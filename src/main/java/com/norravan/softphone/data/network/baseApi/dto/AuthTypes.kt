/*
 * Kinds of login identifier, which Gson serializes as email or phone.
 */
package com.norravan.softphone.data.network.baseApi.dto

import com.google.gson.annotations.SerializedName

enum class AuthTypes {
    @SerializedName("email")
    EMAIL,

    @SerializedName("phone")
    PHONE
}
