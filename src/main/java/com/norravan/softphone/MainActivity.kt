/*
 * Main activity of the softphone. It picks a light or dark window theme from the system night mode
 * and asks for the full-screen-intent and notification permissions. It then hands resources to
 * localization and renders the Compose navigation root each time the view model's dark-theme value
 * changes. Deep links from the launch intent (in onStart) and from later intents (through a
 * listener) both become HandleDeeplink events, and RootNavHost reports back with ConsumeDeeplink.
 * When push mode is on and the calls activity is minimized or closed, stopping broadcasts a push
 * switch and resuming puts the SIP core into foreground mode.
 */
package com.norravan.softphone

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import com.blongho.country_data.World
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.theme.ThemeProvider
import com.norravan.softphone.di.LocalizationManager
import com.norravan.softphone.domain.useCase.app.SetAppInBackgroundModeUseCase
import com.norravan.softphone.infrastructure.RegistrationService
import com.norravan.softphone.navigation.rootNavHost.RootNavHost
import com.norravan.softphone.presentation.screens.more.MoreViewModel
import com.norravan.softphone.viewModel.ActivityViewModel
import com.norravan.softphone.viewModel.ActivityViewModelEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var setAppInBackgroundModeUseCase: SetAppInBackgroundModeUseCase

    private val viewModel: ActivityViewModel by viewModels()


    /**
     * Masks uiMode down to its night bits, so both "no" and "undefined" night modes give false.
     */
    private fun isDarkMode(resources: Resources): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before any content exists, as Android expects
        // for setTheme to take effect.
        setTheme(
            if (isDarkMode(resources)) {
                R.style.Theme_Mcnsoftphone_Dark
            } else {
                R.style.Theme_Mcnsoftphone_Light
            }
        )

        enableEdgeToEdge(
            navigationBarStyle = androidx.activity.SystemBarStyle.dark(
                scrim = Color.Transparent.toArgb()
            ),
        )

        super.onCreate(savedInstanceState)
        // The request is made only on API 30 and above, and only while the permission is not yet
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.USE_FULL_SCREEN_INTENT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.USE_FULL_SCREEN_INTENT),
                MY_PERMISSION_REQUEST_USE_FULL_SCREEN_INTENT
            )
        }

        MainApplication.ensureCoreExists(applicationContext)
        if (!checkPostNotificationsPermission()) {
            requestPostNotificationsPermission()
        }
        CoroutineScope(Dispatchers.Main).launch {
            localizationManager.setResources(resources)
            checkPostNotificationsPermission()
        }
        // Marks the app as not in background on an IO coroutine. onDestroy later sets it back to
        // true.
        CoroutineScope(Dispatchers.IO).launch {
            setAppInBackgroundModeUseCase.invoke(false)
        }

        World.init(applicationContext)
        // Every emitted theme value calls setContent again and rebuilds the whole composition.
        viewModel.isDarkTheme().observe(this) { isDarkTheme ->
            setContent {
                // Keyed on Unit, so the listener is added once per composition and removed when
                // that composition is disposed, for example on the next setContent.
                DisposableEffect(Unit) {
                    val onNewIntentListener = Consumer<Intent> { intent ->
                        // Handle new intent
                        intent.data?.let {
                            // Only intents that carry a data Uri are treated as deep links.
                            viewModel.obtainEvent(ActivityViewModelEvent.HandleDeeplink(it))
                        }
                    }
                    addOnNewIntentListener(onNewIntentListener)

                    onDispose {
                        removeOnNewIntentListener(onNewIntentListener)
                    }
                }
                // Nothing is drawn until the view model reports a theme value.
                if (isDarkTheme != null)
                    ThemeProvider(
                        isDarkTheme = isDarkTheme
                    ) {
                        Scaffold(containerColor = Theme.colors.primaryBackgroundColor) {
                            // The pending deep link goes into navigation, and the callback clears
                            // it so it is not handled twice.
                            RootNavHost(viewModel.deeplink) {
                                viewModel.obtainEvent(ActivityViewModelEvent.ConsumeDeeplink)
                            }
                        }
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The launch intent's Uri is handled once. Setting intent to null stops a later onStart
        // from replaying it.
        intent?.data?.let {
            viewModel.obtainEvent(ActivityViewModelEvent.HandleDeeplink(it))
        }
        intent = null
    }

    private fun isCallActivityMinimized(): Boolean {
        // Assumes the application class is MainApplication. Any other class makes this cast throw.
        val myApp = applicationContext as MainApplication
        return myApp.activityMonitor.isActivityMinimizedOrClosed("com.norravan.softphone.CallsActivity")
    }

    override fun onStop() {
        // A null push-mode value counts as false, so nothing is broadcast before the value is
        // known.
        if (viewModel.isPushMode().value == true && isCallActivityMinimized()) {
            sendPushModeSwitchIntent()
        }
        super.onStop()
    }

    override fun onResume() {
        if (viewModel.isPushMode().value == true && isCallActivityMinimized()) {
            MainApplication.sipCoreManager.enterForegroundMode()
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Skipped for configuration changes such as rotation, and right after logout. The logout
        // flag is reset on every destroy, so it affects only one.
        if (!MoreViewModel.hasLoggedOut && !isChangingConfigurations) {
            CoroutineScope(Dispatchers.Main).launch {
                setAppInBackgroundModeUseCase.invoke(true)
            }
        }
        MoreViewModel.hasLoggedOut = false

        super.onDestroy()
    }

    fun checkPostNotificationsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun sendPushModeSwitchIntent() {
        val pushIntent = Intent().apply {
            // The action string comes from RegistrationService, so a receiver registered for the
            // same name gets this broadcast.
            action = RegistrationService.getActionName("switching_push")
        }
        sendBroadcast(pushIntent)
    }

    private fun requestPostNotificationsPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
            PERMISSION_REQUEST_CODE
        )
    }

    companion object {
        /**
         * Distinct request codes let the two permission requests be told apart in their results.
         */
        private const val MY_PERMISSION_REQUEST_USE_FULL_SCREEN_INTENT = 1
        private const val PERMISSION_REQUEST_CODE = 100
    }
}
