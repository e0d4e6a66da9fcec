/*
 * Holds one call-history entry: the direction, raw and formatted numbers, the matched contact if
 * any, the start date text, the duration and the call type.
 */
package com.norravan.softphone.domain.model

data class CallLog(
    val id: String,
    val direction: CallDirections,
    val to: String,
    val formattedTo: String?,
    val from: String,
    val formattedFrom: String?,
    val contact: Contact?,
    val formattedStartDate: String,
    val duration: Int,
    val callType: CallTypes
)
