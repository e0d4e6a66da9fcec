/*
 * Adds a nested navigation graph under the ContactsGraph route to the host's builder. Each
 * destination looks up the graph's own back stack entry and asks Hilt for a ContactViewModel
 * scoped to it, so both screens get the same instance for as long as the graph is on the back
 * stack. The SipViewModel is taken from the passed owner instead, outliving this graph.
 */
package com.norravan.softphone.navigation.contactGraph

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.norravan.softphone.navigation.bottomNavigationNavHost.BottomNavigationScreens
import com.norravan.softphone.navigation.utils.slideComposable
import com.norravan.softphone.presentation.screens.contacts.Contact
import com.norravan.softphone.presentation.screens.contacts.ContactViewModel
import com.norravan.softphone.presentation.screens.contacts.screens.OneContact
import com.norravan.softphone.viewModel.sip.SipViewModel

/**
 * The contacts tab: the contact list and one contact's details. Both screens share one
 * ContactViewModel, kept by the graph's back stack entry, so the details screen finds the contact
 * the list loaded. The SipViewModel comes from viewModelStoreOwner, shared with the other tabs, so
 * calls go out from the current SIP account.
 */
fun NavGraphBuilder.contactGraph(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    bottomNavigationPadding: PaddingValues,
) {
    navigation(
        startDestination = ContactScreens.AllContacts.route,
        route = BottomNavigationScreens.ContactsGraph.route,
    ) {
        // remember(entry) looks up the graph entry once per destination entry instead of on every
        // recomposition.
        composable(ContactScreens.AllContacts.route) { entry ->
            val graphEntry = remember(entry) {
                // getBackStackEntry throws if the route is not on the back stack; the enclosing
                // graph always is while one of its destinations shows.
                navController.getBackStackEntry(BottomNavigationScreens.ContactsGraph.route)
            }
            // Only the list screen gets the bottom navigation padding; the details screen draws
            // without it.
            Contact(
                navController = navController,
                bottomNavigationPadding = bottomNavigationPadding,
                contactViewModel = hiltViewModel<ContactViewModel>(graphEntry),
                sipViewModel = hiltViewModel<SipViewModel>(viewModelStoreOwner),
            )
        }

        // Opened as "one_contact_screen/<lookupKey>".
        slideComposable(
            route = "${ContactScreens.OneContact.route}/{lookupKey}",
            arguments = listOf(navArgument("lookupKey") { type = NavType.StringType }),
        ) { entry ->
            val graphEntry = remember(entry) {
                navController.getBackStackEntry(BottomNavigationScreens.ContactsGraph.route)
            }
            // A missing lookupKey argument reaches the screen as an empty string.
            OneContact(
                lookupKey = entry.arguments?.getString("lookupKey") ?: "",
                navController = navController,
                contactViewModel = hiltViewModel<ContactViewModel>(graphEntry),
                sipViewModel = hiltViewModel<SipViewModel>(viewModelStoreOwner),
            )
        }
    }
}
