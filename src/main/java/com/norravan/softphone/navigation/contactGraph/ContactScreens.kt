/*
 * Names the contact graph's two destinations as singleton Screen subclasses, each passing a fixed
 * route string to the overridden route.
 */
package com.norravan.softphone.navigation.contactGraph

import androidx.compose.runtime.Immutable
import com.norravan.softphone.core.Screen

sealed class ContactScreens(override val route: String) : Screen() {

    @Immutable
    data object AllContacts : ContactScreens("all_contacts_screen")

    @Immutable
    data object OneContact : ContactScreens("one_contact_screen")
}
