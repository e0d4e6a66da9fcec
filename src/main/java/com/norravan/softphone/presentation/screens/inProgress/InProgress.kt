/*
 * Shows a placeholder screen: a header with the given title and a back action that pops the
 * navigation stack, above an empty full-size column. The header's dark-theme flag comes from a
 * Hilt-provided view model and is read from Compose state, so the header redraws when it changes.
 */
package com.norravan.softphone.presentation.screens.inProgress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen

private const val TAG = "InProgressScreen"

@Composable
fun InProgress(
    headerTitle: String,
    navController: NavController
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so recomposition
    // reuses it and its theme collection starts only once.
    val viewModel: InProgressViewModel = hiltViewModel()

    DefaultScreen(
        header = {
            DefaultHeader(
                title = headerTitle,
                true,
                goBack = { navController.popBackStack() },
                isDarkTheme = viewModel.isDarkTheme()
            )
        },
        content = { Column(Modifier.fillMaxSize()) {} }
    )

}

@Composable
@Preview
fun PreviewInProgress() {
    // The preview passes a fresh NavController that has no back stack.
    InProgress(
        headerTitle = "Заголовок",
        navController = rememberNavController()
    )
}
