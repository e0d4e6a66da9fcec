/*
 * Shows contacts in a sectioned list with an alphabet index beside it, both built from
 * mapToAlphaBetList. The section list and the index share one LazyListState, so tapping an index
 * entry scrolls the list. mapToAlphaBetList groups contacts by first character into Cyrillic,
 * Latin and other-letter sections, each sorted by title, and ends with a "#" section.
 */
package com.norravan.softphone.presentation.screens.contacts.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norravan.softphone.core.organisms.sectionList.SectionList
import com.norravan.softphone.core.organisms.sectionList.SectionListItem
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.domain.model.Contact
import kotlinx.coroutines.launch

@Composable
fun ContactList(
    contactList: List<Contact>,
    onPressContact: (Contact) -> Unit,
    onPressCall: (Contact) -> Unit,
    isDarkTheme: Boolean
) {
    val coroutineScope = rememberCoroutineScope()
    // This state is created here so that the AlphabetList callback can scroll the same list that
    // SectionList draws.
    val state = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.primaryBackgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        SectionList(
            data = mapToAlphaBetList(contactList),
            {
                ContactListItemView(it, onPressContact, onPressCall, isDarkTheme)
            },
            ContactListComposableSingletons.sectionHeader,
            state = state
        )
        // Each index entry pairs a section title with that section's position in the mapped list.
        AlphabetList(
            mapToAlphaBetList(contactList).mapIndexed { index, item -> AlphabetListItem(item.title, index) },
        ){
            // scrollToItem is a suspend function, so it runs in this composition-bound scope
            // instead of directly in the callback.
            coroutineScope.launch {
                state.scrollToItem(it)

            }

        }

    }
}

// Groups contacts by first letter: Cyrillic sections first, then Latin, then other letters,
// and finally "#" for names that don't start with a letter.
fun mapToAlphaBetList(contactList: List<Contact>): List<SectionListItem<Contact>> {
    // A set keeps one entry per distinct first character. Letters are uppercased, so "a" and "A"
    // share one entry.
    val alphaBetaList = mutableSetOf<String>()
    val fallbackList = mutableListOf<Contact>()
    contactList.forEach {
        // Only the first character decides the group, so a name starting with a digit or "+" goes
        // to the "#" section.
        if (it.displayName[0].isLetter()) {
            alphaBetaList.add(it.displayName[0].uppercaseChar().toString())
        } else {
            fallbackList.add(it)
        }
    }
    val rusList = mutableSetOf<String>()
    val engList = mutableSetOf<String>()
    val otherLetterList = mutableSetOf<String>()
    alphaBetaList.forEach {
        // The ranges а-я and А-Я leave out Ё and ё, so names starting with them end up in
        // otherLetterList.
        if (it.contains("^[а-яА-Я]".toRegex())) {
            rusList.add(it)
        } else if (it.contains("^[a-zA-Z]".toRegex())) {
            engList.add(it)
        } else {
            otherLetterList.add(it)
        }
    }
    // Each section is filled again from the full list by a case-insensitive prefix match, so
    // "boris" and "Boris" both land under "B". For "anna", "Борис", "Boris" and "+7 900", the
    // result is Б, A, B, #.
    return rusList.map {title->
        SectionListItem(
            title = title,
            data = contactList.filter { contact->
                contact.displayName.startsWith(title, true)
            }
        )
    }.sortedBy {
        it.title
    } + engList.map {
        SectionListItem(
            title = it,
            data = contactList.filter { contact->
                contact.displayName.startsWith(it, true)
            }
        )
    }.sortedBy {
        it.title
    } + otherLetterList.map {
        SectionListItem(
            title = it,
            data = contactList.filter { contact->
                contact.displayName.startsWith(it, true)
            }
        )
    }.sortedBy {
        // The "#" section is appended even when fallbackList is empty, so the result always has at
        // least one section.
        it.title
    } + listOf(
        SectionListItem(
            title = "#",
            data = fallbackList
        )
    )
}
