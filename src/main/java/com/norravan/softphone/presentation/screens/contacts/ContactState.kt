/*
 * Holds the contacts screen's contact list, loading flag and search text.
 */
package com.norravan.softphone.presentation.screens.contacts

import com.norravan.softphone.domain.model.Contact

data class ContactState(
    var contacts: List<Contact> = listOf(),
    var isLoading: Boolean = false,
    var searchValue: String = ""
)
