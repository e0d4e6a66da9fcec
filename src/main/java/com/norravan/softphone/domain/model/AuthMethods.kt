/*
 * Turns an authentication method string into an enum entry by its key.
 */
package com.norravan.softphone.domain.model

enum class AuthMethods(val key: String) {
    PSW("psw"),
    OTP("otp"),
    TFA("2fa");

    companion object {
        /**
         * For example, "2fa" gives TFA; any unmatched string gives null.
         */
        fun from(authMethod: String): AuthMethods? {
            return entries.find {
                it.key == authMethod
            }
        }
    }
}
