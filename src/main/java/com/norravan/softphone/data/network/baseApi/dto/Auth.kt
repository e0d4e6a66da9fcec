/*
 * Named error code strings kept as constants, so every comparison uses one spelling per code.
 */
package com.norravan.softphone.data.network.baseApi.dto

const val USER_ALREADY_EXISTS_ERROR = "user_already_exists"

const val USER_NOT_FOUND_ERROR = "user_not_found"

const val CODE_IS_INCORRECT_ERROR = "code_is_incorrect"

const val PASSWORD_INCORRECT_ERROR = "password_is_incorrect"

const val CONFIRM_CODE_INCORRECT_ERROR = "confirm_code_is_incorrect"
