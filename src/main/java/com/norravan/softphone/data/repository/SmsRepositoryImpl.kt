/*
 * Wraps two network clients behind the SmsRepository interface: message history is read through
 * the VPBX API, and peer-to-peer messages are sent through the SMS API. Each call runs inside try
 * and returns a Kotlin Result, so callers never receive a thrown exception. Every error path
 * yields the same generic failure.
 */
package com.norravan.softphone.data.repository

import com.norravan.softphone.data.network.smsApi.SmsApi
import com.norravan.softphone.data.network.smsApi.dto.P2PSms
import com.norravan.softphone.data.network.vpbxApi.VPBXApi
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsDirections
import com.norravan.softphone.domain.model.SmsTypes
import com.norravan.softphone.domain.repository.SmsRepository
import javax.inject.Inject

class SmsRepositoryImpl @Inject constructor(private val vpbxApi: VPBXApi, private val smsApi: SmsApi): SmsRepository {
    override suspend fun fetchSmsMessages(phoneNumber: String, periodStart: String, periodEnd: String): Result<List<Sms>>{
        return try {
            // The API takes the period bounds before the phone number, which is the reverse of
            // this method's parameter order.
            val smsResponse = vpbxApi.getSmsMessages(periodStart, periodEnd, phoneNumber)
            if (smsResponse.isSuccessful && smsResponse.body()?.data != null) {
                Result.success(smsResponse.body()!!.data!!.map {
                    // The second and seventh Sms fields have no source in the response and stay
                    // null.
                    Sms(it.id, null, it.srcNumber, it.dstNumber, it.message,
                        it.sentTime, null, SmsTypes.from(it.type), direction = SmsDirections.from(it.direction))
                })
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (_: Exception) {
            Result.failure(Exception("failed"))
        }
    }
    override suspend fun sendP2P(from: String, to: String, message: String): Result<String>{
        return try {
            val res = smsApi.sendP2P(P2PSms(sender = from, receiver = to, msgdata = message))
            if (res.isSuccessful && res.body()?.id != null) {
                Result.success(res.body()?.id!!)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (_: Exception) {
            Result.failure(Exception("failed"))
        }
    }
}
