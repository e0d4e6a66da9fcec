/*
 * One letter entry, with the text shown in the column and an index.
 */
package com.norravan.softphone.presentation.screens.contacts.views

data class AlphabetListItem(val title: String, val index: Int)
