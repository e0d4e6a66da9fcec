/*
 * Wraps each VPBXApi endpoint for composite DIDs and their unconditional forwarding in a suspend
 * call that returns a Kotlin Result instead of a raw response. Every method runs the same path:
 * build a request DTO if one is needed, await the API call, then map the outcome. A 2xx response
 * becomes success, and a non-2xx response or an IOException becomes the same failure carrying only
 * the message "failed", so callers cannot tell them apart. Any other exception, including
 * coroutine cancellation, is not caught and reaches the caller. The class holds no state beyond
 * the injected API, so calls may come in any order.
 */
package com.norravan.softphone.domain.repository.vpbxRepository

import com.norravan.softphone.data.network.vpbxApi.VPBXApi
import com.norravan.softphone.data.network.vpbxApi.dto.CallerIdDiversionUncondForwardDto
import com.norravan.softphone.data.network.vpbxApi.dto.DtoBaseUser
import com.norravan.softphone.data.network.vpbxApi.dto.GetCompositeDidsResponse
import com.norravan.softphone.data.network.vpbxApi.dto.SmartFeaturesForCompositeDid
import com.norravan.softphone.data.network.vpbxApi.dto.UncondForwardDto
import com.norravan.softphone.data.network.vpbxApi.dto.UncondForwardTargetDto
import com.norravan.softphone.domain.repository.vpbxRepository.models.Did
import java.io.IOException
import javax.inject.Inject

private const val TAG = "VPBXRepository"

class VPBXRepository @Inject constructor(
    private val vpbxApi: VPBXApi,
){
    /**
     * The success value can be null because a 2xx response with no body is passed through as-is.
     */
    suspend fun  getCompositeDidsByUser(userId: String): Result<GetCompositeDidsResponse?> {
        try {
            // filter rule: baseUser equals userId
            val filter = "baseUser||\$eq||$userId"
            val response = vpbxApi.getCompositeDids(filter)
            if(response.isSuccessful){
                return Result.success(response.body())
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e: IOException){
            return Result.failure(Exception("failed"))
        }
    }
    /**
     * Unlike getCompositeDidsByUser, no filter is sent, and the response is turned into domain Did
     * models.
     */
    suspend fun getCompositeDids(): Result<List<Did>> {
        try {
            val response = vpbxApi.getCompositeDids()
            // The null-body check here is what lets the !! on the next line hold; a body with an
            // empty data list yields success(emptyList()).
            if(response.isSuccessful && response.body() != null){
                // Each DTO entry keeps its id, did, enabled and baseUser fields in the Did
                // constructor's order.
                return Result.success(response.body()!!.data.map { Did(it.id, it.did, it.enabled, it.baseUser) })
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e : IOException){
            return Result.failure(Exception("failed"))
        }

    }
    suspend fun getSmartFeatures(didId: String): Result<SmartFeaturesForCompositeDid>{
        try {
            val response = vpbxApi.getSmartFeatures(didId)
            if(response.isSuccessful){
                return Result.success(response.body()!!)
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e: IOException){
            return Result.failure(Exception("failed"))
        }
    }
    /**
     * Mutating calls never return success(false); true only signals that the server accepted the
     * request.
     */
    suspend fun removeTargetFromUncondForward(didId: String, targetId: String): Result<Boolean>{
        try {
            val response = vpbxApi.removeTargetFromUncondForward(didId, targetId)
            if(response.isSuccessful){
                return Result.success(true)
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e : IOException){
            return Result.failure(Exception("failed"))
        }
    }

    suspend fun addTargetForUncondForward(didId: String, target: String): Result<Boolean>{
        try {
            // The DTO carries only the new target string; the DID it belongs to goes in the call's
            // path arguments.
            val furwardTargetDto = UncondForwardTargetDto(
                target = target
            )
            val response = vpbxApi.addTargetForUncondForward(furwardTargetDto, didId)
            if(response.isSuccessful){
                return Result.success(true)
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e: IOException){
            return Result.failure(Exception("failed"))
        }
    }

    suspend fun updateTargetForUncondForward(didId: String, targetId: String, target: String): Result<Boolean>{
        try {
            val furwardTargetDto = UncondForwardTargetDto(
                target = target
            )
            // The same target DTO as in the add call is sent, but targetId selects the existing
            // entry to replace instead of creating one.
            val response = vpbxApi.updateTargetForUncondForward(furwardTargetDto, didId, targetId)
            if(response.isSuccessful){
                return Result.success(true)
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e: IOException){
            return Result.failure(Exception("failed"))
        }
    }

    suspend fun toggleUncondForward(didId: String, enabled: Boolean): Result<Boolean>{
        try {
            // Only the enabled flag is sent, so the existing targets are not part of this request.
            val furwardDto = UncondForwardDto(
                enabled = enabled
            )
            val response = vpbxApi.toggleUncondForward(furwardDto, didId)
            if(response.isSuccessful){
                return Result.success(true)
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e: IOException){
            return Result.failure(Exception("failed"))
        }
    }

    suspend fun setCallerIdDiversionForUncondForward(didId: String): Result<Boolean>{
        try {
            // The DTO is built with its defaults, so didId is the only value that varies between
            // calls.
            val didDiversionDto = CallerIdDiversionUncondForwardDto()
            val response = vpbxApi.setCallerIdDiversionUncondForward(didDiversionDto, didId)
            if(response.isSuccessful){
                return Result.success(true)
            }
            else{
                return Result.failure(Exception("failed"))
            }
        }
        catch (e: IOException){
            return Result.failure(Exception("failed"))
        }
    }

    suspend fun setDidNumberToUser(didId: String, baseUserId: String): Result<Boolean>{
        try {
            // The DID identified by didId is assigned to the user baseUserId through the DTO's
            // baseUser field.
            val dtobaseUser = DtoBaseUser(
                baseUser = baseUserId
            )
            val response = vpbxApi.setDidNumberToUser(dtobaseUser, didId)
            if(response.isSuccessful){
                return Result.success(true)
            }
            else {
                return Result.failure(Exception("failed"))
            }
        }
        catch (e: IOException){
            return Result.failure(Exception("failed"))
        }
    }
}
