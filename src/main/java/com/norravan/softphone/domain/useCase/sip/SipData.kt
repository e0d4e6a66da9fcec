package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.domain.model.RegistrationTypes

/**
 * sipName goes to the repository as accName, registrationType as type.
 */
data class SipData(val registrationType: RegistrationTypes, val sipName: String)
