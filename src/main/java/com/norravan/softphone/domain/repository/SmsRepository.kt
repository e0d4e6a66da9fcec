package com.norravan.softphone.domain.repository

import com.norravan.softphone.domain.model.Sms

/**
 * Interface defining a repository for fetching and managing SMS messages.
 */
interface SmsRepository {

    /**
     * Fetches SMS messages from the repository based on the provided parameters.
     *
     * @param phoneNumber The phone number associated with the SMS messages.
     * @param periodStart The start period for fetching SMS messages.
     * @param periodEnd The end period for fetching SMS messages.
     * @return A Result containing a list of SMS messages.
     */
    suspend fun fetchSmsMessages(
        phoneNumber: String,
        periodStart: String,
        periodEnd: String
    ): Result<List<Sms>>

    /**
     * Sends a P2P SMS message from the specified source to the destination.
     *
     * @param from The source phone number.
     * @param to The destination phone number.
     * @param message The text message content.
     * @return A Result containing a success message or an error message.
     */
    suspend fun sendP2P(
        from: String,
        to: String,
        message: String
    ): Result<String>
}
