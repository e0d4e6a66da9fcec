/*
 * Turns a deep link held in LiveData into navigation: it observes the Uri as state and, after a
 * short wait, navigates to it and then reports it consumed.
 */
package com.norravan.softphone.navigation.utils

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay

@Composable
fun DeepLinkHandler(
    deeplink: LiveData<Uri?>,
    navController: NavHostController,
    onConsumeDeeplink: () -> Unit
) {
    val uri = deeplink.observeAsState()
    // The effect is keyed on the Uri, so a new value cancels any pending wait and starts over, and
    // a null value navigates nowhere.
    LaunchedEffect(key1 = uri.value) {
        delay(500)
        uri.value?.let {
            navController.navigate(it)
            onConsumeDeeplink()
        }
    }
}
