/*
 * Closed set of contacts-screen events: launch, open contact, and a search-text change carrying
 * the new text.
 */
package com.norravan.softphone.presentation.screens.contacts.models

sealed class ContactViewStateEvents {
    data object LaunchEffect : ContactViewStateEvents()
    data object OpenContact : ContactViewStateEvents()
    data class SearchValueChange(val searchValue: String) : ContactViewStateEvents()
}
