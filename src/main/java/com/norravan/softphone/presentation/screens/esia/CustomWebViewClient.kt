/*
 * Turns the WebView page-start and page-finish events into two plain callbacks that receive only
 * the page URL, so a composable can react to navigation without subclassing.
 */
package com.norravan.softphone.presentation.screens.esia

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat

class CustomWebViewClient(
    private val onPageStarted: (url: String) -> Unit,
    private val onPageFinished: (url: String) -> Unit
): WebViewClientCompat() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        onPageStarted.invoke(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        onPageFinished.invoke(url)
    }

}
