/*
 * Request body for sending one SMS; title defaults to send_sms.
 */
package com.norravan.softphone.data.network.smsApi.dto

data class P2PSms(
    val title: String = "send_sms",
    val sender: String,
    val receiver: String,
    val msgdata: String
)
