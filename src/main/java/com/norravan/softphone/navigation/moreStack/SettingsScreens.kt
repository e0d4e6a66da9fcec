/*
 * Maps each settings and help destination of the More stack to its screen, taking the header title
 * from string resources and passing on the nav controller and, where a screen needs shared state,
 * the stack's view model store owner. Most destinations only forward these values. Two do more.
 * The knowledge base composes an in-progress screen together with a browser tab. Developer mode
 * reads and adds SIP accounts directly on the Linphone core from CoreProvider, turning each
 * account into a dev screen row with toDevSipAccount.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController

import com.norravan.softphone.MainApplication
import com.norravan.softphone.R
import com.norravan.softphone.core.webView.ChromeWebScreen
import com.norravan.softphone.data.services.sip.CoreProvider
import com.norravan.softphone.presentation.screens.devMode.DevScreen
import com.norravan.softphone.presentation.screens.devMode.SipAccount
import com.norravan.softphone.presentation.screens.inProgress.InProgress
import com.norravan.softphone.presentation.screens.inProgress.InProgressViewModel
import com.norravan.softphone.presentation.screens.more.screens.about.About
import com.norravan.softphone.presentation.screens.more.screens.additionally.Additionally
import com.norravan.softphone.presentation.screens.more.screens.assistent.Assistent
import com.norravan.softphone.presentation.screens.more.screens.callingAccount.CallingAccount
import com.norravan.softphone.presentation.screens.more.screens.language.Language
import com.norravan.softphone.presentation.screens.more.screens.permissions.Permissions
import com.norravan.softphone.presentation.screens.more.screens.support.NewIssue
import com.norravan.softphone.presentation.screens.more.screens.support.Support
import com.norravan.softphone.viewModel.user.UserViewModel

import org.linphone.core.Account

/**
 * The help center the knowledge base item opens; its articles (as the roaming calculator's link)
 * sit under it.
 */
private const val KNOWLEDGE_BASE_URL = "https://knowledge.example/"

/**
 * The MoreStack destinations of the settings and help side: each gives its screen the title and
 * the owners the nav host hands it.
 */
@Composable
fun AssistentScreen(viewModelStoreOwner: ViewModelStoreOwner, navController: NavController) {
    // The UserViewModel is scoped to the owner passed in, not to this destination's entry, so the
    // assistant sees the same user state as every other screen given that owner.
    Assistent(
        headerTitle = stringResource(R.string.more_screen_item_assistent),
        navController = navController,
        sharedViewModel = hiltViewModel<UserViewModel>(viewModelStoreOwner = viewModelStoreOwner)
    )
}

@Composable
fun AboutScreen(navController: NavController) {
    About(
        headerTitle = stringResource(R.string.more_screen_item_about),
        navController = navController
    )
}

@Composable
fun SupportScreen(navController: NavController, viewModelStoreOwner: ViewModelStoreOwner) {
    Support(
        headerTitle = stringResource(R.string.more_screen_item_support),
        navController = navController,
        moreStackViewModelStoreOwner = viewModelStoreOwner
    )
}

@Composable
fun NewIssueScreen(navController: NavController, viewModelStoreOwner: ViewModelStoreOwner) {
    // NewIssue reuses the support item's title string, so the new-issue header reads the same as
    // the support header it is opened from.
    NewIssue(
        headerTitle = stringResource(R.string.more_screen_item_support),
        navController = navController,
        moreStackViewModelStoreOwner = viewModelStoreOwner
    )
}

@Composable
fun CallingAccountScreen(navController: NavController) {
    CallingAccount(
        headerTitle = stringResource(R.string.more_screen_item_calling_account),
        navController = navController
    )
}

@Composable
fun PermissionsScreen(navController: NavController) {
    Permissions(
        headerTitle = stringResource(R.string.more_screen_item_permissions),
        navController = navController
    )
}

@Composable
fun LanguageScreen(navController: NavController) {
    Language(
        headerTitle = stringResource(R.string.more_screen_item_language),
        navController = navController
    )
}

@Composable
fun AdditionallyScreen(navController: NavController) {
    Additionally(
        headerTitle = stringResource(R.string.more_screen_item_additionally),
        navController = navController
    )
}

/**
 * The knowledge base is the help center's site: the in-progress screen stands while it opens in a
 * browser tab, and the tab's launch leaves this destination again.
 */
@Composable
fun KnowledgeBaseScreen(viewModelStoreOwner: ViewModelStoreOwner, navController: NavController) {
    InProgress(
        headerTitle = stringResource(R.string.more_screen_item_knowledge_base),
        navController = navController
    )
    // No owner is passed, so the InProgressViewModel is scoped to this destination's own entry;
    // its isDarkTheme is read on each composition to theme the tab.
    ChromeWebScreen(
        navController = navController,
        url = KNOWLEDGE_BASE_URL,
        isDarkTheme = hiltViewModel<InProgressViewModel>().isDarkTheme()
    )
}

/**
 * Developer mode works on the one Linphone core of the process: it lists the core's accounts and
 * registers a hand-entered one on the domain of the core's default account.
 */
@Composable
fun DevModeScreen(navController: NavController) {
    // provideCore is called again on every recomposition. The account list below is remembered, so
    // it shows the core's accounts as they were on first composition, plus the ones added here.
    val core = CoreProvider.provideCore(LocalContext.current)
    // The spread copies the core's accounts into a snapshot state list, so adding to it recomposes
    // DevScreen without reading the core again.
    val accounts = remember { mutableStateListOf(*core.accountList.map { it.toDevSipAccount() }.toTypedArray()) }

    // The domain comes from the core's default account, else from its first account, else it is
    // empty. With no default account and one existing account, for example, the new account takes
    // that account's domain.
    DevScreen(navController, accounts) { username, password, expiration, name ->
        val domain = (core.defaultAccount ?: core.accountList.firstOrNull())?.params?.domain ?: ""
        // Only username, password and domain go into creation; the entered expiration and name are
        // applied afterwards, to the account and to the list row.
        MainApplication.sipCoreManager.createAccountAndAuthInfo(username, password, domain)
        // The newly created account is taken to be the last in the core's list; on an empty list
        // nothing is changed or added.
        core.accountList.lastOrNull()?.let { account ->
            val params = account.params.clone()
            // The expiration is set on a clone of the params, and the clone is then assigned back
            // to the account as a whole.
            params.expires = expiration
            account.params = params
            // The row shows the entered name in place of the identity's username and keeps the
            // entered password, which toDevSipAccount does not fill from the account.
            accounts.add(account.toDevSipAccount().copy(phoneNumber = name, password = password))
        }
    }
}

/**
 * Builds one row from the account's params. Phone number and username both come from the
 * identity's username. A missing identity, domain or server address gives empty strings and port
 * 0, so even an account without an identity yields a row.
 */
private fun Account.toDevSipAccount(): SipAccount {
    val identity = params.identityAddress
    return SipAccount(
        phoneNumber = identity?.username ?: "",
        accountSip = identity?.asStringUriOnly() ?: "",
        username = identity?.username ?: "",
        domain = params.domain ?: "",
        expiration = params.expires,
        port = params.serverAddress?.port ?: 0,
    )
}
