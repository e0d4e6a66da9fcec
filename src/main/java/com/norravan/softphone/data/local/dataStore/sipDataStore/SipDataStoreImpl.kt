package com.norravan.softphone.data.local.dataStore.sipDataStore

import android.content.Context
import androidx.datastore.dataStore

private const val TAG = "SipDataStore"

private const val SIP_DATA = "sip_data.json"

/**
 * The file holds JSON through SipDataSerializer. Keep a single instance per file.
 */
private val Context.datastore by dataStore(
    fileName = SIP_DATA,
    serializer = SipDataSerializer
)
