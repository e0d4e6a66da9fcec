/*
 * Record with a short name whose verification status and org type may be null.
 */
package com.norravan.softphone.domain.model

data class Contragent(
    val id: String,
    val shortName: String,
    val verificationStatus: VerificationStatuses?,
    val orgType: OrgTypes?
)
