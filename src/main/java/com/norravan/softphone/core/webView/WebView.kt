package com.norravan.softphone.core.webView

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewClientCompat

/**
 * WebView Composable
 *
 * A composable wrapper around the Android [WebView] widget, integrating it into a
 * Jetpack Compose UI.
 *
 * - Loads a given [url] inside the embedded WebView.
 * - Applies WebView settings such as JavaScript, DOM storage and zoom.
 * - Exposes the underlying [WebView] instance via [webViewInstance].
 *
 * Parameters:
 * @param url The initial URL to load.
 * @param compat A [WebViewClientCompat] to handle WebView callbacks, such as page loads and errors.
 * @param webViewInstance A mutable state where the created [WebView] instance will be stored.
 *
 * Behavior:
 * 1. Creates and configures the [WebView] once in the [AndroidView] factory block.
 * 2. Applies advanced settings:
 *    - JavaScript enabled.
 *    - DOM storage enabled.
 *    - Wide viewport and zoom controls.
 *    - Mixed content handled in compatibility mode.
 * 3. Loads the [url] immediately.
 * 4. Stores the [WebView] instance in [webViewInstance] for external use.
 */
@Composable
fun WebView(
    url: String,
    compat: WebViewClientCompat = WebViewClientCompat(),
    webViewInstance: MutableState<WebView?>
) {
    // The factory runs only once, when the view is created, and there is no update block. Later
    // changes to url or compat are not applied, so further loads have to go through
    // webViewInstance.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = compat
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Pages lay out at their viewport meta width and are first shown zoomed out to fit
                // the screen.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.blockNetworkLoads = false
                // An HTTPS page may load some HTTP subresources, such as images.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                loadUrl(url)
                // This is set inside the factory, so it is assigned once, when the view is
                // created.
                webViewInstance.value = this
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
