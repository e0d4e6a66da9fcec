package com.norravan.softphone.domain.repository

import com.norravan.softphone.domain.model.Service

/**
 * Interface defining a repository for loading services.
 */
interface ServicesRepository {

    /**
     * Loads connected services for the specified service type and phone number.
     *
     * @param serviceType The type of the services to be loaded.
     * @param phoneNumber The phone number associated with the services.
     * @return A list of connected services.
     */
    suspend fun getConnectedServices(serviceType: Int, phoneNumber: String): Result<List<Service>>

    /**
     * Updates a resource service with the specified parameters.
     *
     * @param serviceType The type of the service whose resource is updated.
     * @param resourceId The ID of the resource.
     * @param serviceId The ID of the service.
     * @param amount The updated amount of the service.
     * @return Whether the update was successful.
     */
    suspend fun updateResource(
        serviceType: Int,
        resourceId: Int,
        serviceId: Int,
        amount: Boolean
    ): Result<Unit>
}
