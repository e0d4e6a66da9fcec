/*
 * Input for sending a P2P SMS: sender, recipient and message text.
 */
package com.norravan.softphone.domain.useCase.sms

data class SendP2PDto(
    val from: String,
    val to: String,
    val message: String,
)
