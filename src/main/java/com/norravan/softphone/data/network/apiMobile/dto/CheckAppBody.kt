/*
 * Carries the application id, build number, OS and store sent as the checkApp request body.
 */
package com.norravan.softphone.data.network.apiMobile.dto

data class CheckAppBody(
    val applicationId: String,
    val buildNumber: Int,
    val os: String,
    val store: String,
)
