/*
 * Shared string constants: keys for the selected account, ringtone and native view type, plus a
 * domain value.
 */
package com.norravan.softphone.utils

/**
 * View type key for view type native
 */
const val VIEW_NATIVE_KEY = "view_native_value"

/**Saved Accounts key*/
const val SELECTED_ACCOUNT_ID = "SELECTED_ACCOUNT_ID"

const val DOMAIN_MKS =  "sip.provider.example"

const val SELECTED_RINGTONE_URI = "SELECTED_RINGTONE_URI"
