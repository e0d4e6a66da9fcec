/*
 * Holds the string keys that identify the authentication navigation destinations.
 */
package com.norravan.softphone.navigation.authGraph

enum class AuthRoutes(val key: String) {
    Login("login_screen"),
    EsiaLogin("esia_login_screen"),
    SumsubSignUp("sumsub_sign_up_screen"),
    SignUpTermsScreen("sign_up_terms_screen")
}
