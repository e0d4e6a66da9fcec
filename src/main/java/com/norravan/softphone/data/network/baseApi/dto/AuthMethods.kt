/*
 * Login methods, which Gson reads and writes as psw, otp and 2fa.
 */
package com.norravan.softphone.data.network.baseApi.dto

import com.google.gson.annotations.SerializedName

enum class AuthMethods {
    @SerializedName("psw")
    PSW,

    @SerializedName("otp")
    OTP,

    @SerializedName("2fa")
    TFA
}
