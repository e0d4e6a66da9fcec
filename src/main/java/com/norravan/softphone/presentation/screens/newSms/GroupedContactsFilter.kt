package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.runtime.State
import com.norravan.softphone.domain.model.Contact

internal class GroupedContactsFilter(
	private val viewState: State<SmsViewModelState?>,
) {
	/**
	 * Phones are compared by their digits only, but the query is not stripped, so a query
	 * containing "+" or spaces never matches a phone.
	 */
	suspend operator fun invoke(searchQuery: String): Map<Char, List<Contact>>? {
		// Null state gives null, not an empty map. Groups left with no matching contacts are
		// dropped.
		val viewStateCurrent: SmsViewModelState = viewState.value ?: return null
		// A contact matches by its name (ignoring case) or by the digits of any of its phone numbers
		return viewStateCurrent.groupedContacts?.mapValues { group ->
			group.value.filter { contact ->
				contact.displayName.contains(searchQuery, ignoreCase = true) ||
				contact.phones.any { phone -> phone.filter { it.isDigit() }.contains(searchQuery) }
			}
		}?.filter { it.value.isNotEmpty() }
	}
}
