/*
 * Adapts the BaseApi support endpoints to the SupportRepository interface: listing issues,
 * changing an issue's status and filing a new issue. Each method sends one request, maps the
 * response into a Result, and logs transport errors under the file-private tag. Only IOException
 * is caught here, so any other exception thrown by the API call reaches the caller instead of
 * becoming a failed Result.
 */
package com.norravan.softphone.data.repository

import android.util.Log
import com.norravan.softphone.data.network.baseApi.BaseApi
import com.norravan.softphone.data.network.baseApi.dto.AddIssueBodyDto
import com.norravan.softphone.data.network.baseApi.dto.UpdateIssueStatusBodyDto
import com.norravan.softphone.domain.model.AddIssueBody
import com.norravan.softphone.domain.model.Issue
import com.norravan.softphone.domain.model.IssueStatuses
import com.norravan.softphone.domain.model.UpdateIssueStatusBody
import com.norravan.softphone.domain.repository.SupportRepository
import java.io.IOException
import javax.inject.Inject

private const val TAG = "SupportRepository"

class SupportRepositoryImpl @Inject constructor(private val baseApi: BaseApi): SupportRepository{
    override suspend fun getIssues(): Result<List<Issue>>{
        return try {
            val response = baseApi.getIssues()
            if (response.isSuccessful && response.body()?.result != null) {
                Result.success(response.body()!!.result!!.map {
                    // The status crosses layers as its enum name string, not as the DTO type
                    // itself.
                    Issue(it.id, it.summary, IssueStatuses.from(it.status.name), it.description,
                        it.result, it.isEditable, it.createdAt, it.updatedAt)
                })
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            // When the exception message is null, toString logs the literal text null.
            Log.d(TAG, e.message.toString())
            Result.failure(Exception("failed"))
        }
    }
    override suspend fun updateIssueStatus(updatedIssue: UpdateIssueStatusBody): Result<Boolean>{
        return try {
            val response = baseApi.updateIssueStatus(updatedIssue.ticketName, UpdateIssueStatusBodyDto(updatedIssue.issueStatusName))
            // Success needs both an HTTP 2xx response and ok being true. A body with ok false
            // fails the same way as a missing body.
            if (response.isSuccessful && response.body()?.ok != null && response.body()!!.ok) {
                Result.success(true)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d(TAG, e.message.toString())
            Result.failure(Exception("failed"))
        }
    }
    override suspend fun addIssue(issue: AddIssueBody): Result<Boolean>{
        return try {
            val response = baseApi.addIssue(AddIssueBodyDto(issue.summary, issue.description))
            if (response.isSuccessful && response.body()?.ok != null && response.body()!!.ok) {
                Result.success(true)
            } else {
                Result.failure(Exception("failed"))
            }
        } catch (e: IOException) {
            Log.d(TAG, e.message.toString())
            Result.failure(Exception("failed"))
        }
    }
}
