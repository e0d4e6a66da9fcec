package com.norravan.softphone.presentation.screens.more.screens.additionally

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.BuildConfig
import com.norravan.softphone.R
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.theme.ThemeMode
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.presentation.screens.more.screens.additionally.views.AdditionallyItem

private const val TAG = "Additionally screen"

/**
 * Draws the extra settings list. Each switch reads its checked value from a view model property,
 * and each tap goes back only through model.obtainEvent, so the screen keeps no state of its own.
 */
@Composable
fun Additionally(
    headerTitle: String,
    navController: NavController,
    model: AdditionallyViewModel = hiltViewModel()
) {
    // LocalContext can only be read during composition, so the context is captured here for the
    // click lambda that sends ChangeLaunchWithSystem.
    val context = LocalContext.current
    // Read once so that the mode label and the switch's checked value come from the same snapshot
    // in this composition.
    val pushMode = model.pushMode
    // The title shows the current mode rather than the action: true selects the push mode enabled
    // string, and false selects the foreground mode enabled string.
    val modeText = if (pushMode) stringResource(id = R.string.additionally_screen_push_mode_enabled)
    else stringResource(id = R.string.additionally_screen_foreground_mode_enabled)

    // navigateUp is passed as a function reference, so the header's back action pops to the
    // previous destination of the supplied NavController.
    DefaultScreen(header = {
        DefaultHeader(
            headerTitle,
            true,
            navController::navigateUp,
            model.isDarkTheme
        )
    }) {
        // The box fills the screen with the primary background and applies the shared horizontal
        // padding, so every item lines up with the other screens.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Theme.colors.primaryBackgroundColor)
                .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Fixed 20 dp gap between the header and the first item.
                Spacer(modifier = Modifier.height(20.dp))
                // The switch is checked only for ThemeMode.BLACK, so every other theme mode shows
                // as unchecked.
                AdditionallyItem(
                    title = stringResource(id = R.string.additionally_screen_theme_title),
                    description = stringResource(id = R.string.additionally_screen_theme_description),
                    checked = model.themeMode == ThemeMode.BLACK,
                ) {
                    model.obtainEvent(AdditionallyViewModelEvent.ChangeThemeMode)
                }
                AdditionallyItem(
                    title = stringResource(id = R.string.additionally_screen_launch_with_system_title),
                    description = stringResource(id = R.string.additionally_screen_launch_with_system_description),
                    checked = model.isLaunchWithSystem
                ) {
                    // The context captured during composition travels inside the event.
                    model.obtainEvent(
                        AdditionallyViewModelEvent.ChangeLaunchWithSystem(
                            context
                        )
                    )
                }
                AdditionallyItem(
                    title = stringResource(id = R.string.additionally_screen_auto_add_plus_title),
                    description = stringResource(id = R.string.additionally_screen_auto_add_plus_description),
                    checked = model.autoAddPlus
                ) {
                    model.obtainEvent(AdditionallyViewModelEvent.ChangeAutoAddPlus)
                }

                // The push/foreground mode switch is hidden in Huawei builds
                if (!BuildConfig.FLAVOR.contains(Apps.HUAWEI.key)) {
                    // contains is a substring test, so any flavor name that includes
                    // Apps.HUAWEI.key hides this item.
                    AdditionallyItem(
                        title = modeText,
                        description = stringResource(id = R.string.additionally_screen_push_foreground_description),
                        checked = pushMode
                    ) {
                        model.obtainEvent(AdditionallyViewModelEvent.ChangePushMode)
                    }
                }
            }
        }
    }
}

@Composable
fun PreviewAdditionally() {
    // Uses the default hiltViewModel() model and a fresh NavController with no back stack, so
    // navigateUp has nowhere to go.
    Additionally(
        headerTitle = "Дополнительно",
        navController = rememberNavController()
    )
}
