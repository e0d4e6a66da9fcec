/*
 * Screen tag and the countryFilter values that pick the default countries.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc

const val ROAMING_TAG = "roamingCalcScreen"
const val HUNGARY_COUNTRY_ID = 348
const val RUSSIA_COUNTRY_ID = 643
