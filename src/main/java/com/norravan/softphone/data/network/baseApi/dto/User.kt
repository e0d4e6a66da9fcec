/*
 * Declares two compile-time error code strings, one for a busy phone and one for an incorrect
 * code.
 */
package com.norravan.softphone.data.network.baseApi.dto

const val NUMBER_IS_USED_ERROR = "this_is_busy_phone"
const val CODE_INCORRECT_ERROR = "code_incorrect"
