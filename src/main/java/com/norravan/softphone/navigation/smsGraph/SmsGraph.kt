/*
 * Registers the SMS tab as a nested graph of the bottom navigation host. The conversation list is
 * its start, with routes for composing a message and for one conversation. Moves between screens
 * build path routes from the sender's DID, the other number and a name, and the receiving
 * destinations read these back from their arguments. Each destination looks up the graph's own
 * back stack entry to scope the shared SmsViewModel. The slide flag comes from the previous
 * destination passed in.
 */
package com.norravan.softphone.navigation.smsGraph

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.norravan.softphone.navigation.bottomNavigationNavHost.BottomNavigationScreens
import com.norravan.softphone.navigation.utils.slideComposable
import com.norravan.softphone.presentation.screens.newSms.AllSms
import com.norravan.softphone.presentation.screens.newSms.NewSms
import com.norravan.softphone.presentation.screens.newSms.SmsMessagesForOneNumber
import com.norravan.softphone.presentation.screens.newSms.SmsViewModel
import com.norravan.softphone.viewModel.sip.SipViewModel

/**
 * The SMS tab: the conversations, a new message and one conversation. The three screens share one
 * SmsViewModel, kept by the graph's back stack entry; the tab always opens afresh, so each visit
 * loads anew. The SipViewModel comes from viewModelStoreOwner, shared with the other tabs.
 *
 * The screens slide only when the previous destination is in this graph too; coming from another
 * tab or from a contact they use the host's transitions.
 */
fun NavGraphBuilder.smsGraph(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    bottomNavigationPadding: PaddingValues,
    previousDestination: NavDestination?,
) {
    // True only when some graph in the previous destination's hierarchy has the SMS graph's route;
    // a null previous destination gives false.
    val isCurrentGraph = previousDestination?.hierarchy?.any {
        it.route == BottomNavigationScreens.SmsGraph.route
    } == true

    /**
     * A path segment can't be empty, so a conversation without a contact name carries the number
     * in its place (as a new message to a typed number does), and the screen shows no name then.
     */
    fun navigateToSmsMessagesForOneNumber(did: String, number: String, name: String?) {
        // For example, DID 100, number 200 and no name give ".../100/200/200". A name containing a
        // space is encoded to %20, so it stays within one segment. The DID and the number go into
        // the route as they are, without encoding.
        navController.navigate(
            "${SmsScreens.SmsMessagesForOneNumber.route}/$did/$number/${Uri.encode(name?.ifEmpty { null } ?: number)}"
        )
    }

    navigation(
        startDestination = SmsScreens.AllSms.route,
        route = BottomNavigationScreens.SmsGraph.route,
    ) {
        // Each entry looks up the SMS graph's entry once and remembers it, so all three
        // destinations take their SmsViewModel from the same owner while the graph stays on the
        // back stack.
        slideComposable(SmsScreens.AllSms.route, isCurrentGraph) { entry ->
            val graphEntry = remember(entry) {
                navController.getBackStackEntry(BottomNavigationScreens.SmsGraph.route)
            }
            // AllSms reports the destination number first and the DID second; they are swapped
            // here to fit the helper's DID, number, name order.
            AllSms(
                bottomNavigationPadding = bottomNavigationPadding,
                navigateToSmsMessagesForOneNumber = { destinationDid, sipDid, contactName ->
                    navigateToSmsMessagesForOneNumber(sipDid, destinationDid, contactName)
                },
                navigateToNewSms = { sipDid ->
                    navController.navigate("${SmsScreens.SendNewSms.route}/$sipDid")
                },
                viewModel = hiltViewModel<SmsViewModel>(graphEntry),
                sipViewModel = hiltViewModel<SipViewModel>(viewModelStoreOwner),
            )
        }

        // Opened as "send_new_sms_screen/<the sender's DID>".
        slideComposable(
            route = "${SmsScreens.SendNewSms.route}/{did}",
            isCurrentGraph = isCurrentGraph,
            arguments = listOf(navArgument("did") { type = NavType.StringType }),
        ) { entry ->
            val graphEntry = remember(entry) {
                navController.getBackStackEntry(BottomNavigationScreens.SmsGraph.route)
            }
            // A missing DID reads as empty, and that value is then used as the DID of any
            // conversation opened from this screen.
            val did = entry.arguments?.getString("did") ?: ""
            // A recipient chosen here opens the conversation with the same sender DID this screen
            // was opened with.
            NewSms(
                goBack = navController::navigateUp,
                navigateToSmsMessagesForOneNumber = { number, name ->
                    navigateToSmsMessagesForOneNumber(did, number, name)
                },
                viewModel = hiltViewModel<SmsViewModel>(graphEntry),
            )
        }

        // Opened as "sms_messages_for_one_number_screen/<the sender's DID>/<number>/<name>".
        slideComposable(
            route = "${SmsScreens.SmsMessagesForOneNumber.route}/{did}/{number}/{name}",
            isCurrentGraph = isCurrentGraph,
            arguments = listOf(
                navArgument("did") { type = NavType.StringType },
                navArgument("number") { type = NavType.StringType },
                navArgument("name") { type = NavType.StringType },
            ),
        ) { entry ->
            val graphEntry = remember(entry) {
                navController.getBackStackEntry(BottomNavigationScreens.SmsGraph.route)
            }
            val number = entry.arguments?.getString("number") ?: ""
            val name = entry.arguments?.getString("name") ?: ""
            // The name arrives already decoded by navigation. When it equals the number, it is the
            // helper's fallback and is blanked. For example, number 200 with name 200 shows no
            // contact name.
            SmsMessagesForOneNumber(
                srcNumber = entry.arguments?.getString("did") ?: "",
                dstNumber = number,
                contactName = if (name == number) "" else name,
                goBack = navController::navigateUp,
                viewModel = hiltViewModel<SmsViewModel>(graphEntry),
            )
        }
    }
}
