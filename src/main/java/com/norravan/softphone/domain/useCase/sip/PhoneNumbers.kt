package com.norravan.softphone.domain.useCase.sip

/**
 * Pair for the price lookup; numA and numB go to the repository in that order.
 */
data class PhoneNumbers(val numA: String, val numB: String)
