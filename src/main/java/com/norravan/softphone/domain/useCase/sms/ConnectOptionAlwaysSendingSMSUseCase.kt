/*
 * Switches on option 56 for the telephony service named in the DTO by passing true to the
 * repository's updateResource, and returns that Result as is.
 */
package com.norravan.softphone.domain.useCase.sms

import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.ServiceTypes
import com.norravan.softphone.domain.repository.ServicesRepository

import javax.inject.Inject

class ConnectOptionAlwaysSendingSMSUseCase @Inject constructor(private val servicesRepository: ServicesRepository) : UseCaseSuspendedWithParam<UpdateResourceDto, Result<Unit>> {
    companion object {
        /**
         * Must equal the id that CheckSMSSendingIsAlwaysIsConnectedUseCase reads, because that
         * class reports this option's state.
         */
        private const val SMS_SENDING_ALWAYS_ID = 56
    }
    override suspend fun invoke(param: UpdateResourceDto): Result<Unit>{
        return servicesRepository.updateResource(ServiceTypes.TELEPHONY.key,
            SMS_SENDING_ALWAYS_ID, param.serviceId, true)
    }
}
