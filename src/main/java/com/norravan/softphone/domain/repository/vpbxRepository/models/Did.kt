/*
 * Plain value holder for one DID record, whose baseUser may be null.
 */
package com.norravan.softphone.domain.repository.vpbxRepository.models

data class Did(
	val id: String,
	val didNumber: String,
	val enabled: Boolean,
	val baseUser: String?,
)
