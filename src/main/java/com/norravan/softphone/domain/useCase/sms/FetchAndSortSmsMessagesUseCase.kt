/*
 * Loads one number's SMS messages for a period and returns them grouped by conversation partner,
 * newest first. Millisecond bounds become day strings for the repository call. Each message then
 * has P2P numbers cut to digits, gets a formatted partner number and is sorted by its parsed sent
 * time. Its time is then rewritten for display, and it is grouped by partner number.
 */
package com.norravan.softphone.domain.useCase.sms

import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.interfaces.UseCaseSuspendedWithParam
import com.norravan.softphone.domain.model.Sms
import com.norravan.softphone.domain.model.SmsDirections
import com.norravan.softphone.domain.model.SmsTypes
import com.norravan.softphone.domain.repository.SmsRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class FetchAndSortSmsMessagesUseCase @Inject constructor(
    private val smsRepository: SmsRepository
) : UseCaseSuspendedWithParam<GetSmsMessagesDto, Result<Map<String, List<Sms>>>> {
    override suspend operator fun invoke(param: GetSmsMessagesDto): Result<Map<String, List<Sms>>> {
        val result = smsRepository.fetchSmsMessages(
            param.phoneNumber,
            convertLongToSmsFetchTime(param.periodStart),
            convertLongToSmsFetchTime(param.periodEnd)
        )
        // Any repository failure is replaced by a generic exception, so its original cause does
        // not reach the caller.
        if(result.isFailure)
            return Result.failure(Exception("failed"))

        val sortedResult = result.getOrThrow()
            .map {
                // removing "+" or anything form the number for SmsTypes.P2P messages
                val srcParsedNumber = if(it.type == SmsTypes.P2P)
                    // Keeps only digits, so "+1 555-0100" becomes "15550100".
                    it.srcNumber.filter { c -> c.isDigit() }
                else it.srcNumber
                val dstParsedNumber = if(it.type == SmsTypes.P2P)
                    it.dstNumber.filter { c -> c.isDigit() }
                else it.dstNumber

                // formattedPhoneNumber is built from the unfiltered numbers, so any "+" still
                // reaches the formatter.
                it.copy(
                    formattedPhoneNumber = if(it.direction == SmsDirections.INCOMING)
                        Utils.formatPhoneNumber(it.srcNumber)
                    else Utils.formatPhoneNumber(it.dstNumber),
                    srcNumber = srcParsedNumber,
                    dstNumber = dstParsedNumber
                )
            }
            .sortedByDescending {
                // Sorts by the epoch milliseconds of the server's time string, largest (newest)
                // first.
                parseSmsTime(it.sentTime)?.time ?: 0L
            }
            .map {
                // Parsing again is needed because sentTime still holds the server format here;
                // after this step it holds the display form.
                val sentTime = parseSmsTime(it.sentTime)!!.time
                it.copy(sentTime = convertLongToSmsTime(sentTime))
            }
            .groupBy { smsMessage ->
                if(smsMessage.direction == SmsDirections.INCOMING)
                    // Keys use the digit-only numbers for P2P messages. groupBy keeps the sorted
                    // order, so each list and the key order follow the newest message.
                    smsMessage.srcNumber
                else smsMessage.dstNumber
            }

        return Result.success(sortedResult)
    }

    private fun convertLongToSmsFetchTime(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(date)
    }

    private fun convertLongToSmsTime(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
        return format.format(date)
    }

    private fun parseSmsTime(sentTime: String): Date? {
        // Locale.ENGLISH lets English day and month names parse whatever the device locale is.
        return SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH).parse(sentTime)
    }
}
