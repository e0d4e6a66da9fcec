/*
 * Input for the SMS fetch: a phone number and period bounds in epoch milliseconds.
 */
package com.norravan.softphone.domain.useCase.sms

data class GetSmsMessagesDto(
    val phoneNumber: String,
    val periodStart: Long,
    val periodEnd: Long,
)
