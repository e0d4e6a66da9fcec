/*
 * Builds a domain Contract from its DTO, stringifying the id and mapping each account through
 * AccountDto.toAccount.
 */
package com.norravan.softphone.data.mappers

import com.norravan.softphone.data.network.baseApi.dto.ContractDto
import com.norravan.softphone.domain.model.Contract

fun ContractDto.toContract(): Contract = Contract(
	id = id.toString(),
	isActive = isActive,
	accounts = accounts.map { it.toAccount() }
)
