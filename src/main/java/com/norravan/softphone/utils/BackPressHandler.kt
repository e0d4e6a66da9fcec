/*
 * Composable that, only while the current route equals the home route, intercepts system back and
 * hands it to the view model's onBackPressed, along with an action that finishes the hosting
 * activity and one that shows the exit toast. On other routes no handler is composed, so back
 * behaves as usual.
 */
package com.norravan.softphone.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.norravan.softphone.R
import com.norravan.softphone.navigation.bottomNavigationNavHost.NavigationBottomViewModel

@Composable
fun BackPressHandler(
    viewModel: NavigationBottomViewModel,
    currentRoute: String?,
    homeRoute: String
) {
    val context: Context = LocalContext.current

    // remember keeps one lambda across recompositions, bound to the context seen on first
    // composition.
    val showExitAppToast = remember {
        {
            Toast.makeText(
                context,
                context.getString(R.string.exit_app),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
    // Only apply special back press behavior on the home route
    val isHomeRoute = currentRoute == homeRoute

    if (isHomeRoute) {
        BackHandler {
            viewModel.onBackPressed(
                onFinish = {
                    // The context might not be an Activity in Compose
                    (context as? Activity)?.finishAndRemoveTask()
                },
                showToast = showExitAppToast
            )
        }
    }
}
