/*
 * Declares three stages, whose ordinals run 0, 1, 2 in declared order.
 */
package com.norravan.softphone.presentation.screens.auth.login.models

enum class Stages {
    LOGIN,
    PASSWORD,
    TFA
}
