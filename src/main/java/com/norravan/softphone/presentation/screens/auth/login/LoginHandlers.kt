/*
 * Gathers the factories the login screen calls to get its callbacks and content; each binds a view
 * model or a nav controller into one of the handler classes. The code stages come as triples of
 * submit, resend and change. The email and phone triples drive the view model with the same three
 * events, so the stages differ only in which factory the screen calls.
 */
package com.norravan.softphone.presentation.screens.auth.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavController
import com.norravan.softphone.presentation.screens.auth.login.models.LoginViewState

/**
 * The pieces the login screen is put together from: each hands out one of the handler classes or
 * composables of this package, bound to the screen's view model or nav controller.
 */
suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) =
    detectTapsToClearFocus(focusManager)

/**
 * Drawn over the screen on every stage after the login stage: the back button.
 */
@Composable
fun loginOverlay(model: LoginViewModel) = LoginBackButton(viewModel = model)

/**
 * The login stage: the email or phone input, as the view state's auth type says.
 */
@Composable
fun AnimatedContentScope.signUpContent(model: LoginViewModel, state: State<LoginViewState?>) =
    LoginAuthContent(types = state.value?.type, viewModel = model, viewState = state)

// Password stage
fun loginPasswordChange(model: LoginViewModel): (String, Boolean) -> Unit = PasswordChangeHandler(model)
/**
 * Submit takes no argument. The change handler has already stored every edit as the view model's
 * password by the time Confirm is sent.
 */
fun loginPasswordSubmit(model: LoginViewModel): () -> Unit = ConfirmClick(model)
fun loginPasswordForgot(model: LoginViewModel): () -> Unit = ForgotPasswordClick(model)

// One-time code by email. The "Change" handler is the link that changes the code for a permanent
// password.
fun loginEmailCodeSubmit(model: LoginViewModel): (String) -> Unit = EmailCodeSubmit(model)
fun loginEmailCodeResend(model: LoginViewModel): () -> Unit = EmailCodeResendClick(model)
fun loginEmailCodeChange(model: LoginViewModel): () -> Unit = EmailCodeChangeClick(model)

// One-time code by phone
fun loginPhoneCodeSubmit(model: LoginViewModel): (String) -> Unit = PhoneCodeSubmit(model)
fun loginPhoneCodeResend(model: LoginViewModel): () -> Unit = PhoneCodeResendClick(model)
fun loginPhoneCodeChange(model: LoginViewModel): () -> Unit = PhoneCodeChangeClick(model)

// Second-factor code
fun loginTfaCodeSubmit(model: LoginViewModel): (String) -> Unit = PasswordSubmit(model)
fun loginTfaCodeResend(model: LoginViewModel): () -> Unit = ResendCodeClick(model)
fun loginTfaCodeChange(model: LoginViewModel): () -> Unit = ResetPasswordClick(model)

// Other ways in
fun esiaLoginClick(navController: NavController): () -> Unit = OpenEsiaWebView(navController)
/**
 * Both ways in navigate on the controller passed in, so it must be one whose graph holds the auth
 * routes.
 */
fun sumsubSignUpClick(navController: NavController): () -> Unit = OpenSignUpTerms(navController)
