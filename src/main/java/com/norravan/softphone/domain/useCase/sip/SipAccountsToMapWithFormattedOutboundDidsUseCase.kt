/*
 * Turns a SIP account list into a map from display label to account, grouping accounts by outbound
 * DID and labeling each by product. The LinkedHashMap keeps groups in order of each DID's first
 * appearance and accounts in list order. Null input gives an empty map.
 */
package com.norravan.softphone.domain.useCase.sip

import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.interfaces.UseCase
import com.norravan.softphone.domain.model.Products
import com.norravan.softphone.domain.model.SipAccount
import javax.inject.Inject

class SipAccountsToMapWithFormattedOutboundDidsUseCase @Inject constructor() : UseCase<List<SipAccount>?, Map<String, SipAccount>> {
    override fun invoke(param: List<SipAccount>?): Map<String, SipAccount> {
        param?.let { sipAccountList ->
            val sipAccountsHashMap = LinkedHashMap<String, SipAccount>()
            val groupedSipAccountsList = sipAccountList.groupBy { it.outboundDid }
            groupedSipAccountsList.forEach { (outboundDid, sipAccountListForOutboundDid) ->
                sipAccountListForOutboundDid.forEach {
                    val key =
                        when (it.product) {
                            Products.VPBX   -> "${Utils.formatPhoneNumber(outboundDid)} (Ext.${it.intNumber})"

                            // Group size counts every product, so a PHONE sharing its DID with a
                            // VPBX account still gets the (Sip.name) suffix, while a lone PHONE
                            // gets just the formatted number.
                            Products.PHONE  -> if (sipAccountListForOutboundDid.size > 1) "${
                                Utils.formatPhoneNumber(
                                    outboundDid
                                )
                            } (Sip.${it.name})"
                            else Utils.formatPhoneNumber(
                                outboundDid
                            )

                            Products.UNKNOWN -> outboundDid
                        }

                    // Equal keys overwrite: two VPBX accounts with the same DID and extension
                    // leave only the later one.
                    sipAccountsHashMap[key] = it
                }
            }
            return sipAccountsHashMap
        }
        return emptyMap()
    }
}
