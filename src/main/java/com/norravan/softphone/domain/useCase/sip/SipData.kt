package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.domain.model.RegistrationTypes

/**
 * sipName and registrationType go to the repository under the same names.
 */
data class SipData(val registrationType: RegistrationTypes, val sipName: String)
