/*
 * Holds the error code string this API layer names for an unregistered application.
 */
package com.norravan.softphone.data.network.apiMobile.constants

const val APP_IS_NOT_REGISTERED_ERROR = "not_registered"
