/*
 * Wraps each authentication route in a typed screen object, and AuthGraph reads route.key from
 * these objects when it registers destinations.
 */
package com.norravan.softphone.navigation.authGraph

sealed class AuthScreens(val route: AuthRoutes) {

    data object LoginScreen : AuthScreens(AuthRoutes.Login)
    data object EsiaWebViewScreen : AuthScreens(AuthRoutes.EsiaLogin)
    data object SumsubSignUpScreen : AuthScreens(AuthRoutes.SumsubSignUp)
    data object SignUpTermsScreen : AuthScreens(AuthRoutes.SignUpTermsScreen)

}
