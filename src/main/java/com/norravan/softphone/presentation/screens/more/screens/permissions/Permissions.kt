/*
 * Shows a scrollable screen listing four app permissions, each with its current grant status. The
 * header takes its dark-theme flag from a Hilt view model, and its back button pops the navigation
 * back stack. Inside the loop, Accompanist's permission state gives each item's grant status. The
 * index marks the final item through isLastItem.
 */
package com.norravan.softphone.presentation.screens.more.screens.permissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.presentation.screens.more.screens.permissions.models.AppPermissions
import com.norravan.softphone.presentation.screens.more.screens.permissions.views.PermissionItem

private const val TAG = "Permissions screen"

@Composable
fun Permissions(
    headerTitle: String,
    navController: NavController
) {
    // hiltViewModel() scopes the instance to the current navigation destination, so recomposition
    // reuses the same view model.
    val viewModel: PermissionsViewModel = hiltViewModel()
    // The list order is the display order, and the last element is the one flagged as the last
    // item. The list is rebuilt on every recomposition but always has the same four entries in the
    // same order.
    val permissions = listOf(
        AppPermissions.Contacts,
        AppPermissions.Microphone,
        AppPermissions.NativeTelephonyManager,
        AppPermissions.Notifications,
    )

    DefaultScreen(
        header = {
            DefaultHeader(
                title = headerTitle,
                showBackButton = true,
                goBack = navController::popBackStack,
                isDarkTheme = viewModel.isDarkTheme(),
            )
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Theme.colors.primaryBackgroundColor)
                .padding(
                    horizontal = Defaults.primaryScreenHorizontalPadding
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        state = rememberScrollState()
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Together with the 16dp spacedBy gap that follows it, this puts the first item
                // 20dp below the top of the scroll area.
                Spacer(Modifier.height(4.dp))

                // rememberPermissionState is called inside the loop, so Compose matches each
                // remembered state by its position. The list must therefore keep the same length
                // and order across recompositions. isGranted is false both when a permission was
                // denied and when it was never requested.
                permissions.forEachIndexed { index, permissionData ->
                    PermissionItem(
                        permissionGranted = rememberPermissionState(permissionData.permission).status.isGranted,
                        title = stringResource(permissionData.nameResId),
                        description = stringResource(permissionData.descriptionResId),
                        isLastItem = index == permissions.lastIndex
                    )
                }
            }
        }
    }
}
