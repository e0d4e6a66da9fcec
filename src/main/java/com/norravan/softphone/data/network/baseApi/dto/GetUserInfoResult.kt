/*
 * Maps user info JSON keys written in snake_case onto camelCase properties through Gson's
 * SerializedName.
 */
package com.norravan.softphone.data.network.baseApi.dto

import com.google.gson.annotations.SerializedName

/**
 * Email and phone carry no annotation, so they match JSON keys by name, while id and account_id
 * arrive as strings, not numbers.
 */
data class GetUserInfoResult(
    @SerializedName("id") val userId: String,
    @SerializedName("account_id") val accountId: String,
    val email: String,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("is_verified") val isVerified: Boolean,
    @SerializedName("is_blocked") val isBlocked: Boolean,
    @SerializedName("is_support") val isSupport: Boolean,
    val phone: String?,
    @SerializedName("auth_method") val authMethod: String,
    @SerializedName("verification_code_channels") val tfaCodeChannels: List<String>
)
