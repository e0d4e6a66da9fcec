package com.norravan.softphone.core.webView

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.norravan.softphone.R

/**
 * ChromeWebScreen
 *
 * A composable that launches a URL in a Chrome Custom Tab.
 *
 * - Uses the `CustomTabsIntent` API to render the given [url] in a native Chrome browser UI.
 * - Customizes the toolbar and navigation bar colors based on [isDarkTheme] and sets the close button icon.
 * - Automatically navigates back after launching the tab using [navController].
 *
 * Parameters:
 * @param navController The navigation controller, used to navigate back after launching the tab.
 * @param url The URL to be opened in the Chrome Custom Tab.
 * @param isDarkTheme Determines whether dark theme colors should be used (defaults to false).
 *
 * Behavior:
 * 1. Initializes a `CustomTabsIntent.Builder`.
 * 2. Enables default share menu item.
 * 3. Customizes navigation/toolbar colors and the close icon.
 * 4. Launches the URL immediately upon composition.
 * 5. Navigates back (`navigateUp`) after launching.
 */
@Composable
fun ChromeWebScreen(navController: NavController, url: String, isDarkTheme: Boolean = false) {
    val context = LocalContext.current
    val builder = CustomTabsIntent.Builder()
    builder.setDefaultShareMenuItemEnabled(true)
    builder.setShowTitle(true)
    builder.addDefaultShareMenuItem()
    // The navigation bar and the toolbar take the same color resource, so both follow the theme
    // together.
    builder.setNavigationBarColor(
        ContextCompat.getColor(context,
            if (isDarkTheme) R.color.primaryColorDark
            else R.color.primaryColor))
    builder.setToolbarColor(
        ContextCompat.getColor(context,
            if (isDarkTheme) R.color.primaryColorDark
            else R.color.primaryColor)
    )
    builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_arrow))
    // Keyed on url, so the tab launches once per url and not on every recomposition. A new url
    // launches again, using the builder from that composition.
    LaunchedEffect(url) {
        builder.build().launchUrl(context, Uri.parse(url))
        // Pops this screen right after the launch, so closing the tab returns to the previous
        // destination instead of this composable, which draws nothing.
        navController.navigateUp()
    }
}
