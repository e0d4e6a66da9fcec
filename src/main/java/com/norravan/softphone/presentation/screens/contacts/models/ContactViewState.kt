/*
 * Immutable contacts-screen state holding all contacts, a loading flag, the search text and
 * matched contacts, defaulting to empty and idle.
 */
package com.norravan.softphone.presentation.screens.contacts.models

import com.norravan.softphone.domain.model.Contact

data class ContactViewState(
    val contactList: List<Contact> = emptyList(),
    val isLoading: Boolean = false,
    val searchValue: String = "",
    val searchList: List<Contact> = emptyList(),

    )
