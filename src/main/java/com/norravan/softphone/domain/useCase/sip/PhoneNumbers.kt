package com.norravan.softphone.domain.useCase.sip

/**
 * Pair for the price lookup; outboundDID and destinationNumber go to the repository in that order.
 */
data class PhoneNumbers(val outboundDID: String, val destinationNumber: String)
