/*
 * Shows an About screen with the app's version, the Android release and the device's preferred CPU
 * ABI. About reads these values from the package manager and the Build class, then passes them to
 * DefaultScreen: a DefaultHeader whose back action navigates up, and a centred block with the logo
 * and two lines of text. The header's theme comes from the injected AboutViewModel.
 */
package com.norravan.softphone.presentation.screens.more.screens.about

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes

private const val TAG = "About screen"

/**
 * Screen with app version and android version
 */
@Composable
fun About(
    headerTitle: String,
    navController: NavController,
    viewModel: AboutViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Flags 0 request only the basic package info for this app's own package; versionName can be
    // null, which the version text below handles.
    val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    val androidVersion = Build.VERSION.RELEASE
    // The first entry of SUPPORTED_ABIS is the device's most preferred ABI, for example
    // "arm64-v8a".
    val androidArchitecture = Build.SUPPORTED_ABIS[0]

    // The header asks the view model for dark-theme state; navigateUp returns to the previous
    // destination on the NavController's back stack.
    DefaultScreen(
        header = {
            DefaultHeader(
                title = headerTitle,
                true,
                goBack = { navController.navigateUp() },
                isDarkTheme = viewModel.isDarkTheme()
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.primaryBackgroundColor)
                    .padding(
                        horizontal = Defaults.primaryScreenHorizontalPadding,
                        vertical = 0.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The Box centres this Column as a whole, so the block sits in the middle of the
                // screen; Arrangement.Top only stacks the children from the top of the Column's
                // own height.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_screen_logo),
                        contentDescription = "about_logo",
                        tint = Theme.colors.secondaryIconColor
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // The app version is inserted into a formatted string resource; a null
                    // versionName becomes an empty string, so the resource's surrounding text
                    // still shows.
                    Text(
                        text = stringResource(
                            id = R.string.about_screen_softphone_version,
                            appVersion ?: ""
                        ),
                        style = Theme.typography.medium16,
                        color = Theme.colors.primaryTextColor,
                        textAlign = TextAlign.Center
                    )
                    DefaultSpacer(size = SpacerSizes.TERTIARY)
                    // Produces text such as "Android 14 arm64-v8a" from the release string and the
                    // ABI read above.
                    Text(
                        text = "Android $androidVersion $androidArchitecture",
                        style = Theme.typography.regular14,
                        color = Theme.colors.primaryTextColor
                    )
                }
            }
        }
    )
}

@Preview
@Composable
fun PreviewAbout() {
    // The preview passes a fixed header title and a NavController created for the preview, leaving
    // the view model at its default.
    About(
        headerTitle = "О приложении",
        navController = rememberNavController()
    )
}
