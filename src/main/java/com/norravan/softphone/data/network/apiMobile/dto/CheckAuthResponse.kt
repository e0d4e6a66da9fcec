/*
 * Reply to checkAuth, carrying only a single ok flag from the server.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class CheckAuthResponse(
    val ok: Boolean,
)
