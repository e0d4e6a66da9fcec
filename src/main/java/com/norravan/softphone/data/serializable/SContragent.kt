/*
 * Serializable contragent record holding id and shortName strings, plus nullable
 * verificationStatus and orgType domain-model values that have no default value.
 */
package com.norravan.softphone.data.serializable

import com.norravan.softphone.domain.model.OrgTypes
import com.norravan.softphone.domain.model.VerificationStatuses
import kotlinx.serialization.Serializable

@Serializable
data class SContragent(
    val id: String,
    val shortName: String,
    val verificationStatus: VerificationStatuses?,
    val orgType: OrgTypes?,
)
