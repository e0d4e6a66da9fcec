/*
 * Copies every SIP account field one to one between the domain and stored forms, password
 * included, so the persisted record mirrors the domain object.
 */
package com.norravan.softphone.data.mappers

import com.norravan.softphone.data.serializable.SSipAccount
import com.norravan.softphone.domain.model.SipAccount

fun SipAccount.toSSipAccount(): SSipAccount = SSipAccount(
	accountId = accountId,
	name = name,
	usageType = usageType,
	product = product,
	server = server,
	password = password,
	intNumber = intNumber,
	outboundDid = outboundDid,
	isGeoIpEnabled = isGeoIpEnabled,
	isEnabled = isEnabled,
	isCurrent = isCurrent
)

/**
 * Lists the same fields as toSSipAccount; a new field must be mapped in both functions to survive
 * a round trip.
 */
fun SSipAccount.toSipAccount(): SipAccount = SipAccount(
	accountId = accountId,
	name = name,
	usageType = usageType,
	product = product,
	server = server,
	password = password,
	intNumber = intNumber,
	outboundDid = outboundDid,
	isGeoIpEnabled = isGeoIpEnabled,
	isEnabled = isEnabled,
	isCurrent = isCurrent
)
