/*
 * Shows a web sign-in or verification page and routes the user by each URL that finishes loading.
 * An error URL switches to a retry screen. A dashboard URL saves the mcn_uid cookies through the
 * view model and opens the bottom navigation host. A contragents URL shows a success toast and
 * pops back. All of this state lives in remembered values that the client's callbacks share with
 * the screen.
 */
package com.norravan.softphone.presentation.screens.esia

import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norravan.softphone.R
import com.norravan.softphone.core.webView.WebView
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.ServerError
import com.norravan.softphone.navigation.rootNavHost.RootScreens

private const val TAG = "Esia"

@Composable
fun Esia(
    navController: NavController,
    contragentId: Int? = null,
    model: EsiaViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Filled in by the WebView composable through webViewInstance, and stays null until the view
    // exists, so every use goes through a safe call.
    val webView = remember { mutableStateOf<WebView?>(null) }
    val loading = remember { mutableStateOf(true) }
    val isError = remember { mutableStateOf(false) }
    val cookieManager = CookieManager.getInstance()

    // Runs after each navigation away from this screen, so the WebView is torn down once it is no
    // longer needed.
    val backHandler = {
        webView.value?.destroy()
        true
    }

    // Remembered so one client instance survives recomposition; its lambdas keep the references
    // captured at the first composition.
    val client = remember {
        CustomWebViewClient(
            onPageStarted = { loading.value = true },
            onPageFinished = { url ->
                if (url.contains("esia_error") || url.contains("api")) {
                    webView.value?.stopLoading()
                    isError.value = true
                }

                if (url.contains("dashboard")) {
                    // For the cookie string "a=1; mcn_uid=x", splitting gives "a=1" and "
                    // mcn_uid=x", and only "mcn_uid=x" is kept after trimming.
                    val cookies = cookieManager
                        .getCookie(url).orEmpty()
                        .split(";")

                    val mcnCookies = buildSet<String> {
                        cookies.forEach { cookie ->
                            if (cookie.contains("mcn_uid")) {
                                add(cookie.trim())
                            }
                        }
                    }

                    model.saveCookie(mcnCookies)

                    navController.navigate(RootScreens.BottomNavigationHost.route.key)
                    backHandler.invoke()
                }
                else if (url.contains("contragents") && !url.contains("esia_error")) {
                    Toast.makeText(
                        context,
                        context.getText(R.string.profile_screen_update_personal_data_toast_success),
                        Toast.LENGTH_LONG
                    ).show()

                    navController.popBackStack()
                    backHandler.invoke()
                }
                else {
                    // Only this branch clears the spinner, so the dashboard and contragents
                    // branches stay loading while they navigate away.
                    loading.value = false
                }
            }
        )
    }

    DefaultScreen(
        isLoading = loading.value,
        header = {
            DefaultHeader(
                stringResource(id = R.string.login_screen_esia_header_title),
                showBackButton = true,
                goBack = {
                    navController.popBackStack()
                    backHandler()
                },
                isDarkTheme = model.isDarkTheme()
            )
        }
    ) {
        if (isError.value) {
            ServerError(
                onClick = {
                    isError.value = false
                    loading.value = true

                    val view = webView.value
                    cookieManager.removeAllCookies {
                        // The reload runs in the removal callback, so it starts only after the
                        // cookies have been cleared.
                        view?.reload()
                    }

                },
                isDarkTheme = model.isDarkTheme()
                )
        } else {
            // A non-null contragentId selects the verification URL with the id appended; otherwise
            // the login URL is used.
            WebView(
                url = if(contragentId != null) model.urlForVerify + contragentId else model.urlForLogin,
                compat = client,
                webViewInstance = webView
            )
        }
    }
}
