/*
 * Pairs a non-null registered flag with a description that may be null.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

data class LastRegistrationEvent(
	val description: String?,
	val registered: Boolean
)
