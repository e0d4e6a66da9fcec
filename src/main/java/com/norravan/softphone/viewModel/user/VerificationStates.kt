package com.norravan.softphone.viewModel.user

import androidx.annotation.Keep

@Keep
enum class VerificationStates {
    UNKNOWN,    //["UNKNOWN", "REJECTED", "APPROVED", "PENDING", "ERROR"]
    REJECTED,
    APPROVED,
    PENDING,
    ERROR
}
