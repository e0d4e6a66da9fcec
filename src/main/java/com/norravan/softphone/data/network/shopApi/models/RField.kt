/*
 * A labelled value tagged with a type string; value is an untyped Any and may be null.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RField(
    val label: String,
    val value: Any?,
    val type: String
)
