/*
 * Converts a user between the domain model and its stored form, handing the nested account and
 * contragent to their own mappers and copying the other fields directly.
 */
package com.norravan.softphone.data.mappers

import com.norravan.softphone.data.serializable.SUser
import com.norravan.softphone.domain.model.User

/**
 * fullName is persisted here, whereas SUserMigration1 sets it to an empty string when no current
 * user exists.
 */
fun User.toSUser(): SUser = SUser(
	id = id,
	selectedContractId = selectedContractId,
	defaultAccountId = defaultAccountId,
	selectedAccount = selectedAccount.toSAccount(),
	fullName = fullName,
	contragent = contragent.toSContragent(),
	email = email,
	phone = phone,
	isVerified = isVerified,
	isBlocked = isBlocked,
	isSupport = isSupport,
	tfaCodeChannels = tfaCodeChannels,
	authMethod = authMethod
)

fun SUser.toUser(): User = User(
	id = id,
	selectedContractId = selectedContractId,
	defaultAccountId = defaultAccountId,
	selectedAccount = selectedAccount.toAccount(),
	fullName = fullName,
	contragent = contragent.toContragent(),
	email = email,
	phone = phone,
	isVerified = isVerified,
	isBlocked = isBlocked,
	isSupport = isSupport,
	tfaCodeChannels = tfaCodeChannels,
	authMethod = authMethod
)
