/*
 * Copies contragent fields one to one between the stored and domain forms; the user mappers call
 * both directions for the nested contragent.
 */
package com.norravan.softphone.data.mappers

import com.norravan.softphone.data.serializable.SContragent
import com.norravan.softphone.domain.model.Contragent

fun SContragent.toContragent(): Contragent = Contragent(
	id = id,
	shortName = shortName,
	verificationStatus = verificationStatus,
	orgType = orgType
)

fun Contragent.toSContragent(): SContragent = SContragent(
	id = id,
	shortName = shortName,
	verificationStatus = verificationStatus,
	orgType = orgType
)
