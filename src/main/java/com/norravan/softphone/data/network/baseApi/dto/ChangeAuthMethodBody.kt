/*
 * Request body carrying exactly one AuthMethods value in its method field.
 */
package com.norravan.softphone.data.network.baseApi.dto

data class ChangeAuthMethodBody (
    val method: AuthMethods
)
