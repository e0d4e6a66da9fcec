/*
 * Holds string constants for cookie markers used by cookie handling.
 */
package com.norravan.softphone.data.cookie

private const val DELETED_COOKIE = "deleted"
const val MCN_COOKIES_ID = "mcn_uid"
