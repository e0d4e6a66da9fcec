/*
 * Response carrying an optional id, which stays null when the server omits it.
 */
package com.norravan.softphone.data.network.smsApi.dto

data class SendP2PResponse(
    val id: String?
)
