/*
 * Shows the showcase screen: a header with a back action and a description button, over a Showcase
 * view given the selected account's total balance. The header button and the Showcase view share
 * one remembered boolean that controls the description bottom sheet. Account data comes from
 * UserViewModel's LiveData state.
 */
package com.norravan.softphone.presentation.screens.more.screens.showcase

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.presentation.views.showcase.Showcase
import com.norravan.softphone.viewModel.user.UserViewModel

/**
 * userViewModel is scoped to the passed viewModelStoreOwner, so it is the same instance as other
 * screens using that owner. The ShowcaseViewModel comes from the current composition's owner.
 */
@Composable
fun ShowcaseScreen(
    navController: NavController,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: ShowcaseViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner),
) {
    // The value stays null until the LiveData emits, so reads below use safe calls.
    val userState = userViewModel.state.observeAsState()
    // remember keeps the flag across recompositions. The header button only sets it to true, and
    // Showcase gets this same state object.
    val descriptionBottomSheetState = remember { mutableStateOf(false) }

    // The balance passed on is balance plus credit. For example, 120.5 and 50 give 170.5. If
    // either value is null, including before user state loads, 0.00 is shown.
    DefaultScreen(
        header = {
            DefaultHeader(
                title = stringResource(R.string.showcase_title),
                goBack = {
                    navController.popBackStack()
                },
                isDarkTheme = viewModel.isDarkTheme,
                headerEnd = {
                    IconButton(
                        onClick = {
                            descriptionBottomSheetState.value = true
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_description),
                            contentDescription = "description",
                            tint = Theme.colors.tertiaryIconColor
                        )
                    }
                }
            )
        }, content = {
            val balance = userState.value?.user?.selectedAccount?.balance
            val credit = userState.value?.user?.selectedAccount?.credit
            val totalBalance =
                if (balance != null && credit != null) balance.toDouble() + credit.toDouble()
                else 0.00
            Showcase(
                availableBalance = totalBalance,
                descriptionBottomSheetState = descriptionBottomSheetState
            )
        })
}
