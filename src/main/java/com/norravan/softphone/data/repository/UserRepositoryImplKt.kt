/*
 * Holds only a file-private log tag; no repository code follows.
 */
package com.norravan.softphone.data.repository

private const val TAG = "UserRepository"
