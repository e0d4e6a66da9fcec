/*
 * Declares a private log tag constant scoped to this source file.
 */
package com.norravan.softphone.domain.repository.userRepository

private const val TAG = "UserRepository"
