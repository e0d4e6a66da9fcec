/*
 * Reports whether option 56 is switched on for the user's first connected telephony service. It
 * fetches the connected services for the given parameter and looks the option up in the first
 * service's options. A true boolean value yields Connected. A false value yields NotConnected with
 * the option's price, the service id, the currency symbol and the period, so the UI can offer it.
 */
package com.norravan.softphone.domain.useCase.sms

import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.OptionValue
import com.norravan.softphone.domain.model.ServiceTypes
import com.norravan.softphone.domain.repository.ServicesRepository

import javax.inject.Inject

class CheckSMSSendingIsAlwaysIsConnectedUseCase @Inject constructor(private val servicesRepository: ServicesRepository) : UseCaseSuspendedWithParam<String, Result<OptionResult>> {
    companion object {
        private const val SMS_SENDING_ALWAYS_ID = 56
    }

    override suspend fun invoke(param: String): Result<OptionResult> {

        val result = servicesRepository.getConnectedServices(ServiceTypes.TELEPHONY.key, param)

        // The repository's own exception is dropped and replaced by a generic one.
        if (result.isFailure)
            return Result.failure(Exception("failed"))

        val connectedServices = result.getOrNull()!!

        // Only the first connected service is examined; any others are ignored.
        if (connectedServices.isNotEmpty()) {
            if (connectedServices[0].options
                    .firstOrNull { it.id == SMS_SENDING_ALWAYS_ID }?.value is OptionValue.BooleanValue
            ) {

                if ((connectedServices[0].options
                        .firstOrNull { it.id == SMS_SENDING_ALWAYS_ID }?.value as? OptionValue.BooleanValue)?.value
                        ?: false
                )
                    // A missing option or a null boolean value falls through to false via ?: and
                    // reaches the priced NotConnected branch.
                    return Result.success(OptionResult.Connected)
                else {
                    val optionAlwaysSending =
                        connectedServices[0].options.firstOrNull { it.id == SMS_SENDING_ALWAYS_ID }
                    return Result.success(
                        OptionResult.NotConnected(
                            optionAlwaysSending?.price,
                            connectedServices[0].id,
                            Utils.getCurrencySymbol(
                                connectedServices[0].currency
                            ),
                            optionAlwaysSending?.period
                        )
                    )
                }
            }
        }
        // Reached when the list is empty or the option is missing or not boolean, giving
        // NotConnected without any price details.
        return Result.success(OptionResult.NotConnected())

    }
}
