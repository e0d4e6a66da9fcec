/*
 * Phone number and server for MakeSipCallUseCase, passed as named arguments.
 */
package com.norravan.softphone.domain.useCase.sip

data class SipCallParams(val phoneNumber: String, val server: String)
