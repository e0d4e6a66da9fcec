/*
 * Forwards a contact map that is already grouped and filtered to the view model by wrapping it in
 * a SetGroupedAndFilteredContacts event.
 */
package com.norravan.softphone.presentation.screens.newSms

import com.norravan.softphone.domain.model.Contact

internal class SetGroupedAndFilteredContactsHandler(
	private val viewModel: SmsViewModel,
) {
	suspend operator fun invoke(groupedAndFilteredContacts: Map<Char, List<Contact>>) {
		viewModel.obtainEvent(SmsViewModelEvent.SetGroupedAndFilteredContacts(groupedAndFilteredContacts))
	}
}
