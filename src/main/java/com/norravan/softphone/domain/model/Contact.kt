/*
 * Holds a device contact keyed by lookup key, with its phone numbers, an optional thumbnail and an
 * optional default number.
 */
package com.norravan.softphone.domain.model

import java.util.LinkedHashSet

data class Contact(
    val lookupKey: String,
    val displayName: String = "",
    var phones: LinkedHashSet<String> = linkedSetOf(),
    var thumbnailPath: String? = null,
    var defaultPhoneNumber: String? = null
)
