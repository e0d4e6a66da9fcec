/*
 * Converts accounts between the domain model, its stored form and the network DTO. The storage
 * mappings copy fields unchanged.
 */
package com.norravan.softphone.data.mappers

import com.norravan.softphone.data.network.baseApi.dto.AccountDto
import com.norravan.softphone.data.serializable.SAccount
import com.norravan.softphone.domain.model.Account

fun Account.toSAccount(): SAccount = SAccount(
	id = id,
	credit = credit,
	balance = balance,
	currency = currency
)

fun SAccount.toAccount(): Account = Account(
	id = id,
	credit = credit,
	balance = balance,
	currency = currency
)

/**
 * Only DTO-to-domain exists; number, credit and balance are turned into strings, with number
 * becoming the id.
 */
fun AccountDto.toAccount(): Account = Account(
	id = number.toString(),
	credit = credit.toString(),
	balance = balance.toString(),
	currency = currency
)
