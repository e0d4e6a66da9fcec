/*
 * Draws the sign-in screen from the view state of a LoginViewModel that Hilt provides, which it
 * observes as LiveData. The stage, auth method and auth type in that state choose which form sits
 * under the logo: the LOGIN stage shows signUpContent, PASSWORD shows a password form or a
 * one-time code form, and TFA shows an email-style code form. Each form gets callbacks built by
 * functions that take the model, so user input goes back to the model, and the new state it emits
 * recomposes the screen. Once isAuthenticated turns true, the screen moves to the bottom
 * navigation host. Flavor- and flag-gated entry buttons sit at the bottom, and a reset-password
 * alert is drawn above everything while the model's flag is set.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.screens.auth.login

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norravan.softphone.BuildConfig
import com.norravan.softphone.R
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.data.network.baseApi.dto.AuthMethods
import com.norravan.softphone.data.network.baseApi.dto.AuthTypes
import com.norravan.softphone.navigation.rootNavHost.RootScreens
import com.norravan.softphone.presentation.screens.auth.login.models.PasswordOrLoginErrors
import com.norravan.softphone.presentation.screens.auth.login.models.Stages
import com.norravan.softphone.presentation.screens.auth.login.views.EsiaOrSumsubButton
import com.norravan.softphone.presentation.screens.auth.login.views.OtpEmail
import com.norravan.softphone.presentation.screens.auth.login.views.OtpPhone
import com.norravan.softphone.presentation.screens.auth.login.views.Psw
import com.norravan.softphone.presentation.views.EsiaOrSumsubOutlineButton

private const val TAG = "LoginScreen"

@Composable
fun Login(navController: NavController) {
    // hiltViewModel returns the same instance on each recomposition while this destination stays
    // on the back stack, so the model's fields and callbacks outlive recomposition.
    val model = hiltViewModel<LoginViewModel>()
    // observeAsState yields null until the LiveData first emits, which is why every read below
    // goes through ?. and falls back to defaults or else branches.
    val state = model.viewState.observeAsState()
    val view = LocalView.current
    val manager = LocalFocusManager.current
    // A constant key runs this block once, when the screen enters composition. Setting both
    // appearance flags to false gives light status and navigation bar icons over the dark or blue
    // backgrounds drawn below. The cast assumes the view's context is the Activity itself.
    LaunchedEffect(null) {
        val window = (view.context as Activity).window
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = false
    }
    // Keyed on isAuthenticated, so the effect runs again only when that value changes. Navigation
    // therefore fires once per change to true, not on every recomposition.
    LaunchedEffect(state.value?.isAuthenticated) {
        if (state.value?.isAuthenticated == true) {
            // The sign-in screens leave the back stack, so Back cannot return to them.
            navController.navigate(
                route = RootScreens.BottomNavigationHost.route.key,
                builder = {
                    popUpTo(
                        route = RootScreens.AuthGraph.route.key,
                        popUpToBuilder = {
                            inclusive = true
                        }
                    )
                }
            )
        }
    }
    // The Scaffold's padding is applied after both background layers, so the colours fill the area
    // under the system bars while the content stays inside them.
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = if (model.isDarkTheme()) {
                        // The dark theme paints a solid theme colour here. The light theme leaves
                        // this layer transparent and relies on the gradient layer above it.
                        Theme.colors.primaryBackgroundColor
                    } else {
                        Color.Transparent
                    }
                )
                .background(
                    brush = if (model.isDarkTheme()) {
                        // Both stops are transparent at position 0, so in the dark theme this
                        // second layer draws nothing and the solid colour from the first layer
                        // shows through.
                        Brush.verticalGradient(
                            0.000f to Color.Transparent,
                            0.000f to Color.Transparent
                        )
                    } else {
                        // Colours are 0–255 RGB. The first colour fills the top 5.8% of the
                        // height, then blends into the lighter blue, which reaches full strength
                        // at the bottom edge.
                        Brush.verticalGradient(
                            0.058f to Color(42, 123, 167),
                            1.000f to Color(93, 174, 218)
                        )
                    }
                )
                .padding(paddingValues)
                .pointerInput(Unit) {
                    // Taps anywhere in the Box go to clearFocusOnTap with the focus manager. The
                    // Unit key keeps the gesture handler from restarting when the screen
                    // recomposes.
                    clearFocusOnTap(manager)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws children in order, so the overlay sits beneath the form column. It also
            // appears while the state is still null, because a null stage is not equal to LOGIN.
            if (state.value?.stage != Stages.LOGIN) {
                CompositionLocalProvider(
                    LocalRippleTheme provides OnBackgroundRipple
                ) {
                    // loginOverlay runs under OnBackgroundRipple, so ripples from clickable
                    // elements inside it use that theme.
                    loginOverlay(model = model)
                }
            }
            // SpaceBetween keeps the logo and form at the top and pushes the alternative-entry
            // blocks to the bottom of the full-height column.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = Defaults.tertiaryScreenHorizontalPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                    )
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_splash_and_login_logo),
                        contentDescription = "logo",
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                    Spacer(
                        modifier = Modifier
                            .height(70.dp)
                    )
                    // A null stage, or any stage not listed here, leaves the area under the logo
                    // empty.
                    when (state.value?.stage) {
                        Stages.LOGIN -> {
                            // The transition animates each time the auth type changes while the
                            // LOGIN stage is shown.
                            AnimatedContent(
                                targetState = state.value?.type,
                                label = "Sign up animated content",
                            ) {
                                signUpContent(
                                    model = model,
                                    state = state,
                                )
                            }

                        }

                        Stages.PASSWORD -> {
                            // An auth method that is neither PSW nor OTP, or a null one, shows no
                            // form.
                            when (state.value?.authMethod) {
                                // validationError reads the password held on the model rather than
                                // the view state.
                                AuthMethods.PSW -> {
                                    // The password error flag is set only by the INCORECT_PASSWORD
                                    // error. The loading flag falls back to false when the state
                                    // is null.
                                    Psw(
                                        onChangeValue = loginPasswordChange(model = model),
                                        onClick = loginPasswordSubmit(model = model),
                                        isDarkTheme = model.isDarkTheme(),
                                        validationError = model.password.isEmpty(),
                                        passwordError = state.value?.passwordOrLoginError == PasswordOrLoginErrors.INCORECT_PASSWORD,
                                        isLoading = state.value?.isLoading ?: false,
                                        resetPassword = loginPasswordForgot(model = model)
                                    )
                                }

                                AuthMethods.OTP -> {
                                    // The two type checks cannot both match. With OTP and a type
                                    // other than EMAIL or PHONE, nothing is drawn.
                                    if (state.value?.type == AuthTypes.EMAIL) {
                                        OtpEmail(
                                            onDone = loginEmailCodeSubmit(model = model),
                                            isDarkTheme = model.isDarkTheme(),
                                            incorrectCodeError = state.value?.passwordOrLoginError == PasswordOrLoginErrors.INCORECT_PASSWORD,
                                            resendCode = loginEmailCodeResend(model = model),
                                            resetPassword = loginEmailCodeChange(model = model)
                                        )
                                    }
                                    if (state.value?.type == AuthTypes.PHONE) {
                                        OtpPhone(
                                            onDone = loginPhoneCodeSubmit(model = model),
                                            isDarkTheme = model.isDarkTheme(),
                                            incorrectCodeError = state.value?.passwordOrLoginError == PasswordOrLoginErrors.INCORECT_PASSWORD,
                                            resendCode = loginPhoneCodeResend(model = model),
                                            resetPassword = loginPhoneCodeChange(model = model)
                                        )
                                    }

                                }

                                else -> {}
                            }
                        }

                        Stages.TFA -> {
                            // The TFA stage reuses the email code form whatever the auth type,
                            // wiring in the tfa callbacks in place of the email ones.
                            OtpEmail(
                                onDone = loginTfaCodeSubmit(model = model),
                                isDarkTheme = model.isDarkTheme(),
                                incorrectCodeError = state.value?.passwordOrLoginError == PasswordOrLoginErrors.INCORECT_PASSWORD,
                                resendCode = loginTfaCodeResend(model = model),
                                resetPassword = loginTfaCodeChange(model = model)
                            )
                        }


                        else -> {}
                    }


                }
                // The block needs the model's flag and a build flavor that either contains the MCN
                // key as a substring or equals the STAGE flavor name exactly. For example, the
                // STAGE flavor passes the flavor check even when its name does not contain the MCN
                // key.
                if (model.isEsiaEnable()) {
                    if (Apps.MCN.key in BuildConfig.FLAVOR || BuildConfig.FLAVOR == Flavors.STAGE.flavorsName) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(id = R.string.login_screen_additional_entry_mode_label),
                                modifier = Modifier
                                    .fillMaxWidth(),
                                color = Theme.colors.onPrimaryTextColor,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.regular14
                            )
                            Spacer(
                                modifier = Modifier
                                    .height(16.dp)
                            )
                            // The dark theme uses the outlined button and the light theme the
                            // filled one. Both variants get the same ESIA click handler built from
                            // the NavController.
                            if (model.isDarkTheme()) {
                                EsiaOrSumsubOutlineButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    onClick = esiaLoginClick(navController = navController)
                                )
                            } else {
                                EsiaOrSumsubButton(
                                    onClick = esiaLoginClick(navController = navController),
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // This bottom gap keeps the button clear of the lower screen edge,
                            // since SpaceBetween places this block last.
                            Spacer(
                                modifier = Modifier
                                    .height(52.dp)
                            )
                        }
                    }
                }
                // This block uses the same label and buttons as the block above, but its buttons
                // open the sign-up terms. With the STAGE flavor and both flags on, the two blocks
                // appear stacked.
                if (model.isSumsubEnable() && (Apps.KOMPAAS.key in BuildConfig.FLAVOR || BuildConfig.FLAVOR == Flavors.STAGE.flavorsName)) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.login_screen_additional_entry_mode_label),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = Theme.colors.onPrimaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular14
                        )
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                        )
                        // The same theme split as in the ESIA block applies here, but both
                        // variants route to sumsubSignUpClick.
                        if (model.isDarkTheme()) {
                            EsiaOrSumsubOutlineButton(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = sumsubSignUpClick(navController = navController)
                            )
                        } else {
                            EsiaOrSumsubButton(
                                onClick = sumsubSignUpClick(navController = navController),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .height(52.dp)
                        )
                    }
                }
            }

        }
    }
    // The alert is placed after the Scaffold, so it draws over the whole screen. Confirm and
    // dismiss run the same two steps: clear the flag so the alert leaves composition, then call
    // resetAuthState.
    if (model.resetPassword) {
        DefaultAlert(
            title = stringResource(R.string.login_screen_reset_password_alert_title),
            description = stringResource(R.string.login_screen_reset_password_alert_description),
            confirmBtnTitle = stringResource(R.string.login_screen_reset_password_alert_confirm_button),
            onConfirm = {
                model.resetPassword = false
                model.resetAuthState()
            },
            onDismiss = {
                model.resetPassword = false
                model.resetAuthState()
            }
        )
    }

}
