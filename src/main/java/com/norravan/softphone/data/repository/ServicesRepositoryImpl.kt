/*
 * Maps the services API into domain Results. getConnectedServices turns each returned service and
 * its options into domain Service and Option objects, and updateResource sends an option change as
 * an UpdateResourceDto. Both catch exceptions and report an unsuccessful HTTP answer and a thrown
 * exception alike, as a failure whose message is "failed", so callers cannot tell the two apart.
 */
package com.norravan.softphone.data.repository

import com.norravan.softphone.data.network.servicesApi.ServicesApi
import com.norravan.softphone.data.network.servicesApi.dto.UpdateResourceDto
import com.norravan.softphone.domain.model.Option
import com.norravan.softphone.domain.model.OptionValue
import com.norravan.softphone.domain.model.Periods
import com.norravan.softphone.domain.model.Service
import com.norravan.softphone.domain.repository.ServicesRepository
import javax.inject.Inject

class ServicesRepositoryImpl @Inject constructor(
    private val servicesApi: ServicesApi
) : ServicesRepository {

    override suspend fun getConnectedServices(serviceType: Int, phoneNumber: String): Result<List<Service>> {
        return try {
            val response = servicesApi.getConnectedServices(serviceType, phoneNumber)
            if (response.isSuccessful) {
                // A successful answer with no body makes the !! throw, and the catch turns that
                // into the same "failed" result. An option's value becomes BooleanValue for a
                // boolean and IntValue of the truncated number for any Number, so 2.9 gives 2;
                // anything else gives null.
                Result.success(response.body()!!.result.map { service ->
                    Service(
                        id = service.id,
                        name = service.name,
                        isDeactivated = service.isDeactivated,
                        currency = service.currency,
                        options = service.options.map { option ->
                            Option(
                                id = option.id,
                                price = option.price,
                                value = when (val value = option.value) {
                                    is Boolean -> OptionValue.BooleanValue(value)
                                    is Number -> OptionValue.IntValue(value.toInt())
                                    else -> null
                                },
                                period = Periods.from(option.period)
                            )
                        }
                    )
                })
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }

    override suspend fun updateResource(
        serviceType: Int,
        resourceId: Int,
        serviceId: Int,
        amount: Boolean
    ): Result<Unit> {
        return try {
            // serviceId travels as the DTO's tariffId. The response body is never read, so the
            // HTTP status alone decides success.
            val response = servicesApi.updateResource(
                serviceType = serviceType,
                resourceId = resourceId,
                dto = UpdateResourceDto(amount = amount, tariffId = serviceId)
            )
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: Exception) {
            Result.failure(Exception("failed"))
        }
    }
}
