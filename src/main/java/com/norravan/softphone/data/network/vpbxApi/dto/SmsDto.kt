/*
 * Holds one SMS message record whose fields are all non-null, with sentTime and direction kept as
 * raw strings.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class SmsDto(
    val id: Int,
    val clientAccountId: String,
    val direction: String,
    val dstNumber: String,
    val srcNumber: String,
    val message: String,
    val sentTime: String,
    val smsc: String,
    val type: String
)
