/*
 * Represents one SMS message; sendingState defaults to SendingStates.DEFAULT, while contact, type
 * and formattedPhoneNumber may be null.
 */
package com.norravan.softphone.domain.model

data class Sms(
    val id: Int,
    val formattedPhoneNumber: String?,
    val srcNumber: String,
    val dstNumber: String,
    val message: String,
    val sentTime: String,
    val contact: Contact?,
    val type: SmsTypes?,
    val sendingState: SendingStates? = SendingStates.DEFAULT,
    val direction: SmsDirections
)
