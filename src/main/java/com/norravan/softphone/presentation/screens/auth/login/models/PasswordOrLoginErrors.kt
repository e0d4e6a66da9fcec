/*
 * Names the two credential fields that can be flagged as incorrect.
 */
package com.norravan.softphone.presentation.screens.auth.login.models

enum class PasswordOrLoginErrors {
    INCORECT_LOGIN,
    INCORECT_PASSWORD
}
