/*
 * Pairs a call's phone number with a contact that may be null.
 */
package com.norravan.softphone.domain.model

data class CurrentCall(
    val phoneNumber: String,
    val contact: Contact?
)
